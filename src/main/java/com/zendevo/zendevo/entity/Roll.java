/*
 * Groups objects under a title and sorts in reverse title order; files are only ever appended, one
 * per call.
 */
package com.zendevo.zendevo.entity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class Roll implements Comparable{
	private String _title;
	private List<Object> rollFiles=new ArrayList<Object>();
	
	
	/**
	 * Compares the other title to this one, so a sort puts title b before a. A null title or a
	 * non-Roll argument throws.
	 */
	@Override
	public int compareTo(@NonNull Object o) {
		return ((Roll)o).get_title().compareTo(get_title());
	}

	


	public List<Object> getRollFiles() {
		return rollFiles;
	}




	public String get_title() {
		return _title;
	}




	/**
	 * Appends a single file rather than replacing the list.
	 */
	public void addRollFile(Object rollFile) {
		rollFiles.add(rollFile);
	}




	public void set_title(String _title) {
		this._title = _title;
	}


	
}
