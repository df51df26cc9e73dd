/*
 * Moves a file or directory from a source path to a target path as a p2 provisioning step, reading
 * both paths and two flags from the action's parameter map. The execute entry point delegates to
 * the static move method. That method substitutes the profile id into the paths and resolves the
 * artifact placeholder. It then clears the target by deleting it or, if allowed, renaming it
 * aside, and finally renames the source onto it. Every outcome is reported as an IStatus rather
 * than thrown.
 */
package com.cylavel.optitax.update.touchpoint;

import java.io.File;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.equinox.p2.engine.IProfile;
import org.eclipse.equinox.p2.engine.spi.ProvisioningAction;

public class NativeMoveAction
  extends ProvisioningAction
{
  /**
   * Action name; the constants below are the parameter map keys and placeholder tokens that move
   * reads.
   */
  public static final String ID = "mv";
  public static final String PARM_MOVE_TARGET = "target";
  public static final String PARM_MOVE_SOURCE = "source";
  public static final String PARM_PROFILE = "profile";
  public static final String PARM_IU = "iu";
  public static final String PARM_TARGET_RENAME = "renameExistingTarget";
  public static final String PARM_SKIP_EXISTING_TARGET = "skipOnExistingTarget";
  public static final String PARM_AT_ARTIFACT = "@artifact";
  public static final String PARM_ARTIFACT = "artifact";
  public static final String PARM_ARTIFACT_LOCATION = "artifact.location";
  /**
   * Token replaced in both paths by the id of the profile passed under the profile key.
   */
  public static final String CUSTOM_PARM_PROFILE = "%profileId%";
  
  public IStatus execute(Map<String, Object> parameters)
  {
    return move(parameters, false);
  }
  
  public static IStatus move(Map<String, Object> parameters, boolean restoreable)
  {
    String targetString = (String)parameters.get(PARM_MOVE_TARGET);
    if (targetString == null) {
      return new Status(IStatus.ERROR, "com.cylavel.optitax.update.touchpoint", 0, "target for move action was null", null);
    }
    String sourceString = (String)parameters.get(PARM_MOVE_SOURCE);
    if (sourceString == null) {
      return new Status(IStatus.ERROR, "com.cylavel.optitax.update.touchpoint", 0, "source for move action was null", null);
    }
    // A missing flag parses as false, so each behaviour is off unless its value is the string
    // true, ignoring case.
    boolean renameExistingTarget = Boolean.parseBoolean((String)parameters.get(PARM_TARGET_RENAME));
    boolean skipExistingTarget = Boolean.parseBoolean((String)parameters.get(PARM_SKIP_EXISTING_TARGET));
    
    IProfile profile = (IProfile)parameters.get(PARM_PROFILE);
    if (sourceString.contains(CUSTOM_PARM_PROFILE)) {
      sourceString = sourceString.replaceAll(CUSTOM_PARM_PROFILE, profile.getProfileId());
    }
    if (targetString.contains(CUSTOM_PARM_PROFILE)) {
      targetString = targetString.replaceAll(CUSTOM_PARM_PROFILE, profile.getProfileId());
    }
    // Only a source that is exactly @artifact is swapped for the artifact location; the token
    // inside a longer path is left alone.
    if (sourceString.equals(PARM_AT_ARTIFACT))
    {
      String artifactLocation = (String)parameters.get(PARM_ARTIFACT_LOCATION);
      if (artifactLocation == null) {
        return new Status(IStatus.ERROR, "com.cylavel.optitax.update.touchpoint", 0, "artifact not available", null);
      }
      sourceString = artifactLocation;
    }
    File source = new File(sourceString);
    File target = new File(targetString);
    // Checked before the source, so with skipping on, an existing target succeeds even when the
    // source is gone.
    if (target.exists() && skipExistingTarget) {
      return Status.OK_STATUS;
    }
    if (!source.exists()) {
      // a missing source with an existing target is treated as already moved
      if (target.exists()) {
        return Status.OK_STATUS;
      }
      return new Status(IStatus.ERROR, "com.cylavel.optitax.update.touchpoint", 0, "Could not move [" + source + "] to [" + target + "], because source file is not existing!", null);
    }
    // Moving onto an existing directory targets a child of the same name, e.g. source /tmp/a.jar
    // and directory /opt/lib give /opt/lib/a.jar.
    if (target.exists() && target.isDirectory()) {
      target = new File(target, source.getName());
    }
    // The delete result is not checked here; the exists test below decides whether removal worked.
    if (target.exists() && target.canWrite()) {
      try
      {
        target.delete();
      }
      catch (Exception ignore)
      {
        ignore.printStackTrace();
      }
    }
    if (target.exists()) {
      if (!renameExistingTarget) {
        return new Status(IStatus.ERROR, "com.cylavel.optitax.update.touchpoint", 0, "Could not move [" + source + "] to [" + target + "], because target file cannot be deleted!", null);
      }
      try
      {
        // The blocking target is set aside in its own folder, e.g. a.jar becomes a.jar.outdated,
        // freeing its name for the source.
        if (!target.renameTo(new File(target.getParentFile(), target.getName() + ".outdated"))) {
          return new Status(IStatus.ERROR, "com.cylavel.optitax.update.touchpoint", 0, "Could not move [" + source + "] to [" + target + "], because target file cannot be deleted nor renamed!", null);
        }
      }
      catch (Exception e)
      {
        return new Status(IStatus.ERROR, "com.cylavel.optitax.update.touchpoint", 0, "Could not move [" + source + "] to [" + target + "], because target file cannot be deleted nor renamed!", null);
      }
    }
    try
    {
      // Creates any missing parent directories of the target so the rename has a destination
      // folder; a failure here shows up through the rename below.
      target.getParentFile().mkdirs();
    }
    catch (Exception ignore)
    {
      ignore.printStackTrace();
    }
    try
    {
      // File.renameTo reports failure by returning false, so both this branch and the catch
      // produce an error status.
      if (!source.renameTo(target)) {
        return new Status(IStatus.ERROR, "com.cylavel.optitax.update.touchpoint", 0, "Could not move [" + source + "] to [" + target + "]!", null);
      }
    }
    catch (Exception e)
    {
      return new Status(IStatus.ERROR, "com.cylavel.optitax.update.touchpoint", 0, "Could not move [" + source + "] to [" + target + "]!", e);
    }
    return Status.OK_STATUS;
  }
  
  /**
   * Reports success without reversing the move.
   */
  public IStatus undo(Map<String, Object> parameters)
  {
    return Status.OK_STATUS;
  }
}
