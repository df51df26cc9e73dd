#!/usr/bin/env bash
# Starts Equinox with the p2 director (after mvn -B verify) and installs the unit of repo/content.xml,
# whose install instruction runs the touchpoint bundle's mv action, into a destination folder.
# Usage: host/run.sh <destination>
set -euo pipefail
host=$(cd "$(dirname "$0")" && pwd)
eclipse=$host/target/eclipse
mkdir -p "$1" "$eclipse/configuration"
destination=$(cd "$1" && pwd)
bundles=
for jar in $(cd "$eclipse/plugins" && ls *.jar); do
  case $jar in
    org.eclipse.osgi.jar | org.eclipse.equinox.launcher.jar) continue ;;
    org.apache.felix.scr.jar | org.eclipse.equinox.common.jar | org.eclipse.core.runtime.jar) jar=$jar@2:start ;;
    stubs.jar | com.cylavel.optitax.resource.image.jar) jar=$jar@start ;;
  esac
  bundles=${bundles:+$bundles,}$jar
done
cat > "$eclipse/configuration/config.ini" <<INI
osgi.framework=file:plugins/org.eclipse.osgi.jar
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
org.osgi.framework.bootdelegation=*
osgi.clean=true
INI
exec java -jar "$eclipse/plugins/org.eclipse.equinox.launcher.jar" -install "$eclipse" \
  -configuration "$eclipse/configuration" -application org.eclipse.equinox.p2.director \
  -metadataRepository "file:$host/repo" -installIU com.cylavel.optitax.update.example \
  -destination "$destination" -profile example
