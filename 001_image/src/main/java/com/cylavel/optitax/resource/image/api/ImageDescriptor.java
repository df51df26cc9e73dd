package com.cylavel.optitax.resource.image.api;

import java.util.regex.Pattern;

/**
 * Enables a general approach to define & retrieve images for different user
 * interface components (tool bar, tree bar etc.)
 */
public class ImageDescriptor {
	/** Path to the image. */
	private String path;
	/** Size of the image. */
	private int size;
	/** Type of the image. */
	private ImageType type;
	/** ID used to reference an image. */
	private String id;
	/** Pattern for the taxonomy ID, null if not restricted. */
	private Pattern taxonomyIdPattern;
	/** ID of the taxonomy type, null if not restricted. */
	private String taxonomyTypeId;
	
	/**
	 * @see #ImageDescriptor(String, int, ImageType, String, String, String)
	 */
	public ImageDescriptor (String path, int size, ImageType type) {
		this(path, size, type, null, null, null);
	}
	
	/**
	 * @see #ImageDescriptor(String, int, ImageType, String, String, String)
	 */
	public ImageDescriptor (String path, int size, ImageType type, String id) {
		this(path, size, type, id, null, null);
	}
	
	/**
	 * @param path path of the image
	 * @param size size of the image
	 * @param type type of the image
	 * @param id ID of the image
	 * @param taxonomyIdPatternString pattern for the taxonomy ID (matched case-insensitively), null if no value was maintained as a precondition for image selection
	 * @param taxonomyTypeId id of the taxonomy type, null if no value was maintained as a precondition for image selection
	 */
	public ImageDescriptor(String path, int size, ImageType type, String id, String taxonomyIdPatternString, String taxonomyTypeId){
		this.path = path;
		this.size = size;
		this.type = type;
		this.id = id;
		if (taxonomyIdPatternString != null) {
			// An invalid pattern throws PatternSyntaxException here, when the descriptor is
			// constructed.
			this.taxonomyIdPattern = Pattern.compile(taxonomyIdPatternString, Pattern.CASE_INSENSITIVE);
		}
		this.taxonomyTypeId = taxonomyTypeId;
	}
	
	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}
	
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * Calculates the compliance level for the given image settings. The return value is 0 if the given settings
	 * do not correspond to this image, otherwise 2 points for matching type and id plus 1 point each for a
	 * matching size, taxonomy id and taxonomy type (maximum 5). You can use this for a best match calculation.
	 * 
	 * @param size size of the image
	 * @param type type of the image
	 * @param id id of the image, null if not specified
	 * @param taxonomyId taxonomy id according to the context, null if not specified
	 * @param taxonomyTypeId taxonomy type id according to the context, null if not specified
	 * @return the compliance or 0 if does not comply with this image
	 */
	public int calculateComplianceLevel(int size, ImageType type, String id, String taxonomyId, String taxonomyTypeId){
		// Type and id must both match or the result is 0. A null id matches only a request whose
		// id is also null.
		if (equals(this.type, type)) {
			if (equals(this.id, id)) {
				int result = 2;

				// Both ints are boxed, so equals compares them by value.
				if (equals(this.size, size)) {
					result++;
				}
				// A set pattern is a hard precondition: a null or non-matching taxonomy id gives
				// 0. matches() requires the whole id to match, not just a substring.
				if (taxonomyIdPattern != null) {
					if (taxonomyId != null && taxonomyIdPattern.matcher(taxonomyId).matches()) {
						result++;
					} else {
						return 0;
					}
				}
				// Two nulls count as equal and earn the point, so an unrestricted descriptor
				// scores for a context with no taxonomy type. For example, if type and id match,
				// size differs, there is no pattern and both types are null, the result is 2 + 1 =
				// 3.
				if (equals(this.taxonomyTypeId, taxonomyTypeId)) {
					result++;
				} else if (this.taxonomyTypeId != null) {
					return 0;
				}
				return result;
			}
		}
		return 0;
	}

	private boolean equals(Object reference, Object object){
		// A null reference equals only null.
		return reference == null ? object == null : reference.equals(object);
	}
	
	@Override
	public String toString(){
		return String.format("%s [ID '%s' Path '%s']", getClass().getSimpleName(), id, path);
	}
	
}
