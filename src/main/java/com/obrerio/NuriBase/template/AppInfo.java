package com.obrerio.NuriBase.template;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AppInfo {
	Context context;

	public AppInfo(Context context) {
		this.context = context;
	}

	/**
	 * 설치된 어플 리스트
	 * 
	 * @return 설치된 패키지 정보 리스트
	 */
	public List<PackageInfo> getPackageList() {
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		return packages;
	}

	/**
	 * 패키지 정보를 "패키지명/버전코드/버전명" 형태로 반환
	 * 
	 * @param packageInfo
	 * @return
	 */
	public String getPackageInfo(PackageInfo packageInfo) {
		String packageName = packageInfo.packageName;
		int versionCode = packageInfo.versionCode;
		String versionName = packageInfo.versionName;
		// A null versionName shows up in the result as the text "null", e.g. "pkg/3/null".
		String result = packageName + "/" + versionCode + "/" + versionName;
		return result;
	}

	/*** 문자열을 parsing으로 쪼개서 뽑아줌 */
	public String splitString(String str, String str2, int index) {
		String valueStr;
		String[] strSplit;
		// The separator is a regular expression, so a "." or "|" here has to be escaped.
		strSplit = str.split(str2);
		// Past the last field the result is "error". With "a/b/c" split on "/", index 2 gives "c"
		// and index 3 gives "error".
		if (index < strSplit.length) {
			valueStr = strSplit[index];
		} else {
			valueStr = "error";
		}
		return valueStr;
	}

	/**
	 * 패키지 버전명을 가져옵니다.
	 */
	public String getPackageVersionName(String packageNm) {
		PackageManager packageManager = context.getPackageManager();
		// "0.0" is returned when the package is not installed or the lookup fails in any way.
		String versionName = "0.0";
		try {
			versionName = packageManager.getPackageInfo (packageNm, PackageManager.GET_SIGNATURES).versionName;
		} catch (Exception ex) {
			versionName = "0.0";
		}
		return versionName;
	}

	/**
	 * 패키지 버전코드를 가져옵니다.
	 */
	public String getPackageVersionCode(String packageNm) {
		PackageManager packageManager = context.getPackageManager();
		// "-1" marks a package that was not found or a failed lookup.
		String versionCode = "-1";
		try {
			versionCode = String.valueOf(packageManager.getPackageInfo (packageNm, PackageManager.GET_SIGNATURES).versionCode);
		} catch (Exception ex) {
			versionCode = "-1";
		}
		return versionCode;
	}

}
