package com.norrovia.importer.upload.fieldNaming;

import java.util.ArrayList;

public class SimpleComponent {
	private String[][] mFieldData = null;
	
	public SimpleComponent(String[][] fieldData) {
		// Keeps only the first two entries of each row, so every input row needs at least two
		// elements; a shorter row makes arraycopy throw.
		mFieldData = new String[fieldData.length][2];
		
		for(int i = 0; i < fieldData.length; ++i) {
			System.arraycopy(fieldData[i], 0, mFieldData[i], 0, 2);
		}
	}
	
	public static String getNameDescription() {
		return null;
	}
	
	public static String getTextDescription() {
		return null;
	}
	
	//true if the component has a unique value
	public boolean forceUnique() {
		return false;
	}
	
	/**
	 * Return the list of field entries held by this component,
	 * each entry being a string array like:
	 * [class description, value].
	 * @return list of string arrays
	 */
	public ArrayList getFieldComponents() {
		ArrayList aList = new ArrayList();
		
		if(mFieldData != null) {
			for(int i = 0; i < mFieldData.length; ++i) {
				// The stored arrays go into the list directly, so changes to an entry change this
				// component's data.
				aList.add(mFieldData[i]);
			}
		}
		
		return aList;
	}
	
	/**
	 * Return if the given list matches the field data
	 * of this component, entry by entry.
	 * 
	 * @param list list of string arrays [description, value]
	 * @return true if every entry matches
	 */
	public Boolean isChoosen(ArrayList list) {
		boolean match = false;
		
		if(mFieldData != null) {
			// Sizes must match before comparing, so an empty list matches only an empty component.
			if(list.size() == mFieldData.length) {
				match = true;
				for(int i = 0; i < list.size(); ++i) {
					String[] temp = (String[]) list.get(i);
					if(!temp[0].equals(mFieldData[i][0])) {
						match = false;
						break;
					}
					else {
						//null is important
						if(temp[1] == null) {
							if(mFieldData[i][1] != null) {
								match = false;
								break;
							}
						}
						else {
							if(!temp[1].equals(mFieldData[i][1])) {
								match = false;
								break;
							}
						}
					}
				}
			}
		}
		
		// Returns false when the list size differs from the stored row count; an element with a
		// null description throws.
		return new Boolean(match);
	}
}
