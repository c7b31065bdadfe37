/*
 * Pairs a field component, built from a description and optionally a Swing data component passed
 * to FieldComponent, with a metadata tag string that can be read and replaced later.
 */
package com.norrovia.importer.upload.fieldNaming;

import javax.swing.JComponent;

public class TagFieldComponent extends FieldComponent {
	private String mMetadataTag = null;
	
	public TagFieldComponent(String metadataTag, String metadataTagDescription) {
		super(metadataTagDescription);
		// The tag is kept apart from the description given to the superclass and may be null.
		mMetadataTag = metadataTag;
	}
	
	public TagFieldComponent(String metadataTag, String metadataTagDescription, JComponent dataComponent) {
		super(metadataTagDescription, dataComponent);
		mMetadataTag = metadataTag;
	}
	
	public String getMetadataTag() {
		return mMetadataTag;
	}
	
	public void setMetadataTag(String metadataTag) {
		mMetadataTag = metadataTag;
	}
}
