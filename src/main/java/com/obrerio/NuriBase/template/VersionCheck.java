package com.obrerio.NuriBase.template;

/**
 * 버전체크 
 * @example 
 * String versionA = "0.0.0.1";
 * String versionB = "1.0.1.1";
 * String resultC = new VersionCheck().stringCheck(versionA, versionB, ".");
 * @param String A "0.0.0.1"
 * @param String B "1.0.1.1"
 * @param String pattern
 * @return 버전체크가 같으면 "0",내가 높으면 "1",상대 버전이 높으면 "2"를 return
 */
public class VersionCheck {
	
	public String stringCheck(String A,String B,String p){
		String result = null;
		// Each separator is mapped to "/" before splitting, so p is matched literally and not as a
		// regex.
		String[] myver = A.replace(p, "/").split("/");
		String[] hiver = B.replace(p, "/").split("/");
		// Shorter versions are padded with "0" parts, so "1.0" against "1.0.0" compares as equal
		// and gives "0".
		if(myver.length == hiver.length){
			result = String.valueOf(check(myver, hiver));
		}else if(myver.length < hiver.length){
			result = makeSameLength(myver, hiver, true);
		}else if(myver.length > hiver.length){
			result = makeSameLength(hiver, myver, false);
		}
		return result;
	}
	
	//길이가 같도록 만들어주자
	public String makeSameLength(String[] arr1, String[] arr2, boolean typ) {		
		String[] temp_arr1 = new String[arr2.length];
		
		for(int i = 0 ; i < temp_arr1.length; i++) {
			if(i < arr1.length) {
				temp_arr1[i] = arr1[i];
			} else {
				temp_arr1[i] = "0";
			}
		}
		
		if(typ) {
			return String.valueOf(check(temp_arr1, arr2));
		} else {
			// The padded array goes second here, so check still receives A's parts first and B's
			// second.
			return String.valueOf(check(arr2, temp_arr1));
		}
		
	}
	
	public int check(String[] myver,String[] hiver){
		int result;
		//0.0.0.1
		//1.0.1.1
		//랭스는 일렁야 한다.
		for(int i = 0; i<myver.length;i++){
			// Parts are compared as integers, so "10" is greater than "9". A non-numeric part
			// throws NumberFormatException.
			if(changeInt(myver[i]) != changeInt(hiver[i])){
				if(changeInt(myver[i]) < changeInt(hiver[i]) ){
					result = 2; //업데이트 해야함
				}else {
					result = 1; //업데이트 필요 업슴 현재 버전이 더 높음
				}
				return result;
			}
		}
		result = 0;
		return result; // 같은버전
	}
	
	public int changeInt(String str){
		return Integer.parseInt(str);
	}
}
