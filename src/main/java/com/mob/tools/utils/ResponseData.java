/*
 * Carries a response as public fields preset to sentinel values, so a field never filled can be
 * told from one that was received. It has no behaviour; callers read and write the fields
 * directly.
 */
package com.mob.tools.utils;

import java.util.ArrayList;
import java.util.HashMap;

public final class ResponseData {
	/**
	 * Default for most id fields; INVALID_ID is the default only for primaryId and fourteenthId.
	 */
	public static final String UNSET_ID = "-1";
	public static final String INVALID_ID = "-2";

	public String primaryId = INVALID_ID;
	public String secondaryId = UNSET_ID;
	public String tertiaryId = UNSET_ID;
	public String quaternaryId = UNSET_ID;
	public String fifthId = UNSET_ID;
	public String sixthId = UNSET_ID;
	public String seventhId = UNSET_ID;
	public String eighthId = UNSET_ID;
	public String ninthId = UNSET_ID;
	public String tenthId = UNSET_ID;
	public String eleventhId = UNSET_ID;
	public String twelfthId = UNSET_ID;
	public String thirteenthId = UNSET_ID;
	public String fourteenthId = INVALID_ID;
	public String fifteenthId = UNSET_ID;
	public String sixteenthId = UNSET_ID;
	/**
	 * typeCode starts at -1 and statusCode at -2 as unset markers.
	 */
	public int typeCode = -1;
	public String seventeenthId = UNSET_ID;
	public int statusCode = -2;
	public String eighteenthId = UNSET_ID;
	public String nineteenthId = UNSET_ID;
	public String twentiethId = UNSET_ID;
	public String twentyFirstId = UNSET_ID;
	public String twentySecondId = UNSET_ID;
	public String twentyThirdId = UNSET_ID;
	public String twentyFourthId = UNSET_ID;
	public String twentyFifthId = UNSET_ID;
	/**
	 * Boolean wrappers stay null until set, so absent differs from false.
	 */
	public Boolean enabled;
	public Boolean hidden;
	public Boolean visible;
	public Boolean silent;
	public Boolean flag;
	public Boolean success;
	/**
	 * Strings and collections stay null until assigned, and count starts at 0.
	 */
	public String message;
	public String title;
	public String content;
	public String text;
	public String url;
	public String imagePath;
	public String imageUrl;
	public int count;
	public ArrayList<String> tags;
	public HashMap<String, Object> params;
	public HashMap<String, Object> extras;
	public ArrayList<HashMap<String, Object>> records;
	public ArrayList<HashMap<String, Object>> entries;
	public ArrayList<HashMap<String, String>> items;

}
