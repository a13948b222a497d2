package com.obrerio.NuriBase.template;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PhoneInfo {

	Context context;
	TelephonyManager telMgr;

	public PhoneInfo(Context context) {
		super();
		this.context = context;
		telMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/***
	 * 디바이스 정보를 한 문자열로 모아 반환
	 */
	public String getInfo() {

		// Each getter may return null, which appears as the text "null" in the report.
		String result = "";
		result = result + "DeviceId : " + telMgr.getDeviceId() + "\n";
		result = result + "DeviceSoftwareVersion : "
				+ telMgr.getDeviceSoftwareVersion() + "\n";
		result = result + "Line1Number : " + telMgr.getLine1Number() + "\n";
		result = result + "NetworkCountryIso : "
				+ telMgr.getNetworkCountryIso() + "\n";
		result = result + "NetworkOperator : " + telMgr.getNetworkOperator()
				+ "\n";
		result = result + "NetworkOperatorName : "
				+ telMgr.getNetworkOperatorName() + "\n";
		result = result + "NetworkType : " + telMgr.getNetworkType() + "\n";
		result = result + "PhoneType : " + telMgr.getPhoneType() + "\n";
		result = result + "SimCountryIso : " + telMgr.getSimCountryIso() + "\n";
		result = result + "SimOperator : " + telMgr.getSimOperator() + "\n";
		result = result + "SimOperatorName : " + telMgr.getSimOperatorName()
				+ "\n";
		result = result + "SimSerialNumber : " + telMgr.getSimSerialNumber()
				+ "\n";
		result = result + "SimState : " + telMgr.getSimState() + "\n";
		result = result
				+ "***************************************\n";
		result = result + "SerialNo : " + getSerialNo() + "\n";
		result = result + "AndroidId : " + getAndroidId() + "\n";
		result = result + "WifiAddress : " + getWifiAddress() + "\n";
		return result;
	}

	/***
	 * 내장 디바이스(폰에 있는 IMEI Code성 다른말로 MEID 값을), 없으면 ANDROID_ID
	 */
	public String getDeviceId() {
		// Falls back to ANDROID_ID only when the telephony device id is null.
		return telMgr.getDeviceId() == null ? Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID) : telMgr.getDeviceId();
	}

	/***
	 * 안드로이드 버젼
	 * 
	 * @return 예)4.2.1
	 */
	public String getDeviceSoftwareVersion() {
		return telMgr.getDeviceSoftwareVersion();
	}
	
	public boolean isTablet() {
		Configuration config = context.getResources().getConfiguration();
		// Masking with SCREENLAYOUT_SIZE_XLARGE alone also matches any size value whose 4 bit is
		// set.
		return (config.screenLayout 
				& Configuration.SCREENLAYOUT_SIZE_XLARGE)
				== Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	/***
	 * 전화번호
	 */
	public String getLine1Number() {
		return telMgr.getLine1Number();
	}

	/**
	 * 네트워크 국가 iso. 한국은 kr로 나온다. 예)kr
	 */
	public String getNetworkCountryIso() {
		return telMgr.getNetworkCountryIso();
	}

	/**
	 * 네트워크 사업자 코드
	 * 
	 * @return 예)45005
	 */
	public String getNetworkOperator() {
		return telMgr.getNetworkOperator();
	}

	/**
	 * 네트워크 사업자 이름 예)olleh
	 */
	public String getNetworkOperatorName() {
		return telMgr.getNetworkOperatorName();
	}

	/***
	 * 네트웍 코드 (예: 8번 - HSDPA)
	 * 
	 * @return 예)8
	 */
	public int getNetworkType() {
		return telMgr.getNetworkType();
	}

	/***
	 * 폰타입
	 * 
	 * @return 예)1 - GSM 2- CDMA 3-SIP
	 */
	public int getPhoneType() {
		return telMgr.getPhoneType();
	}

	/**
	 * 심의 국가 iso
	 * 
	 * @return 예)kr
	 */
	public String getSimCountryIso() {
		return telMgr.getSimCountryIso();
	}

	/**
	 * 코드
	 * 
	 * @return 예)45005
	 */
	public String getSimOperator() {
		return telMgr.getSimOperator();
	}

	/**
	 * 이름
	 * 
	 * @return 예)olleh
	 */
	public String getSimOperatorName() {
		return telMgr.getSimOperatorName();
	}

	/**
	 * 심 시리얼 넘버
	 */
	public String getSimSerialNumber() {
		return telMgr.getSimSerialNumber();
	}

	/**
	 * 0, 1, 2 - unknowen 5 - ready
	 */
	public int getSimState() {
		return telMgr.getSimState();
	}

	/**
	 * android.os.SystemProperties 의 ro.serialno 값을 reflection으로 가져옴
	 * (adb shell getprop ro.serialno 와 같은 값)
	 */
	public String getSerialNo() {
		String serialno;

		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			serialno = (String) (get.invoke(c, "ro.serialno"));
		} catch (Exception ignored) {
			// Any reflection failure, including a missing class or method, gives this fixed marker
			// in place of an exception.
			serialno = "error!!";
		}

		return serialno;
	}

	/**
	 * 사용자가 리셋시 새로 생성되는 녀석.
	 */
	public String getAndroidId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/***
	 * 와이파이 맥주소 가져오기
	 */
	public String getWifiAddress() {
		WifiManager wfManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wfManager.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}

	/***
	 * 사용자 이름 (첫 구글 계정의 @ 앞부분)
	 */
	public String getAccountName() {
		List<String> nList = new ArrayList<String>();

		AccountManager am = AccountManager.get(context);

		Account[] accounts = am.getAccounts();

		for (int i = 0; i < accounts.length; i++) {
			Account acct = accounts[i];
			if (acct.type.equalsIgnoreCase("com.google")) {
				nList.add(acct.name);
			}
		}

		// With no Google account a random name is made, so repeated calls give different values. A
		// name without "@" makes lastIndexOf return -1 and substring throw.
		return nList.size() == 0 ? "NuriAndroid" + Math.random(): 
			nList.get(0).trim().substring(0,nList.get(0).lastIndexOf("@"));

	}
}
