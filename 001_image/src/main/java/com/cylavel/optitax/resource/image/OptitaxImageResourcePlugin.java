package com.cylavel.optitax.resource.image;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class OptitaxImageResourcePlugin implements BundleActivator {

	/** The plug-in ID. */
	public static final String PLUGIN_ID = "com.cylavel.optitax.resource.image"; //$NON-NLS-1$

    /**
     * Path of the images inside this plug-in.
     */
    public static final String IMAGES_PATH = "images/"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
	}

}
