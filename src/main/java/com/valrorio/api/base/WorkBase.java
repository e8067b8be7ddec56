/*
 * Resolves a working files directory and creates it if needed. getWorkBasePath prefers <SD
 * path>/<name>/files/ and falls back to /data/data/<package>/files/. getSDCardWorkBasePath returns
 * only the SD form, or null, and getDataWorkBasePath returns the internal form. The folder name
 * comes from the WORKBASENAME meta value, or from the package name when that is unset.
 */
package com.valrorio.api.base;

import android.content.Context;

import com.valrorio.app.base.utils.SystemComm;

import java.io.File;

public class WorkBase {
	public static String getWorkBasePath(Context context) {
		String workBasePath = null;
		String fileBasePath = SystemComm.getSDPath();
		String packageName = SystemComm.getPackageName(context);
		if (fileBasePath != null) {
			// String.valueOf turns a missing meta value into the text null, hence the check below.
			// For example, with no WORKBASENAME and package a.b, the result is <SD>/a.b/files/.
			String basename = String.valueOf(SystemComm.getMetaValue(context, "WORKBASENAME"));
			if ("null".equals(basename) || "".equals(basename.trim())) {
				basename = packageName;
			}
			workBasePath = fileBasePath + "/" + basename;
			File dir = new File(workBasePath);
			if (!dir.exists()) {
				// mkdir creates one level only, so the SD parent must exist before the files level
				// is made below.
				dir.mkdir();
			}
			workBasePath = workBasePath + "/files/";
		} else {
			workBasePath = "/data/data/" + packageName + "/files/";
		}
		File file = new File(workBasePath);
		if (!file.exists()) {
			file.mkdir();
		}
		return workBasePath;
	}

	public static String getSDCardWorkBasePath(Context context) {
		String workBasePath = null;
		try {
			String fileBasePath = SystemComm.getSDPath();
			String packageName = SystemComm.getPackageName(context);

			if (fileBasePath != null) {
				String basename = String.valueOf(SystemComm.getMetaValue(context, "WORKBASENAME"));
				if ("null".equals(basename) || "".equals(basename.trim())) {
					basename = packageName;
				}
				workBasePath = fileBasePath + "/" + basename;
				File dir = new File(workBasePath);
				if (!dir.exists()) {
					dir.mkdir();
				}
				workBasePath = workBasePath + "/files/";
				File file = new File(workBasePath);
				if (!file.exists()) {
					file.mkdir();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception gives null, the same value returned when there is no SD path.
			workBasePath = null;
		}
		return workBasePath;
	}
	
	public static String getDataWorkBasePath(Context context){
		String workBasePath = null;
		String packageName = SystemComm.getPackageName(context);
		workBasePath = "/data/data/" + packageName + "/files/";
		File file = new File(workBasePath);
		if (!file.exists()) {
			file.mkdir();
		}
		return workBasePath;
	}
}
