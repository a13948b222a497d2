/*
 * Holds codes shared across the app in groups: action codes, message codes for requests such as
 * sound, keyboard, web pages and purchases, app IDs 51 to 61, language indexes 0 to 9, SNS and
 * device types, and analytics action kinds. Three static lookups turn an app ID into a key string
 * for one service each. Each lookup is an if-chain that returns an empty string for any ID it does
 * not list. The class keeps no state: every field is a compile-time constant, and each method
 * depends only on its argument.
 */
package com.obrerio.NuriBase.game;

public class Define {

    /**
     * The action codes run without gaps from 60000000000 to 60000000010. They exceed the int
     * maximum of 2147483647, so they must stay long and keep the L suffix.
     */
    public static final long ACTION_INPUT = 60000000000L; // get input
    public static final long ACTION_INPUT_BYTE = 60000000001L; // get input, byte data
    public static final long ACTION_BACKPRESS = 60000000002L; // on backpress
    public static final long ACTION_GAMESHOW = 60000000003L; // show
    public static final long ACTION_GAMEHIDE = 60000000004L; // hide
    public static final long ACTION_GAMEUPDATE = 60000000005L; // game loop

    public static final long ACTION_LOGINRESULT = 60000000006L; // login result

    public static final long ACTION_ITEMRESULT = 60000000007L; // itemshop result

    public static final long ACTION_FBFRIEND = 60000000008L; // facebook friend
    public static final long ACTION_FBSHARE = 60000000009L; // share publish_stream

    public static final long ACTION_INPUT_UPDATE = 60000000010L; // input update

    // amazon
    public static final int EXT = 10100;
    /**
     * Derived from EXT, so it is 10101, and changing EXT moves it too.
     */
    public static final int EXT_AMAZON = EXT + 1;

    // game messages
    public static final int HELP = 9000;
    /**
     * No value repeats within this group. The sound and music codes run from 10200 to 10204, and
     * the shop codes are 10300 and 10302.
     */
    public static final int SAFARI = 10000; // 웹페이지 열기
    public static final int MAILTO = 8000; // 메일 보내기
    public static final int HTTP = 7000; // get http
    public static final int IME_SHOW = 6000; // show keyboard
    public static final int IME_HIDE = 6001; // hide keyboard
    public static final int PLAYSOUND = 4000; // play sound
    public static final int LOGO_HIDE = 4001; // hide logo
    public static final int STOPSOUND = 10200; // stop sound
    public static final int PLAYMUSIC = 10201; // play music
    public static final int STOPMUSIC = 10202; // stop music
    public static final int LOADSOUND = 10203; // load sound
    public static final int LOADMUSIC = 10204; // load music
    public static final int ITEMSHOP = 10300; // itemshop
    public static final int DESTROY = 10400; // destroy
    public static final int ITEMSYNC = 10302; // 구매상품 동기화

    public static final int VIBRATOR = 10401; // vibrator

    /**
     * Two mode strings for store in-app purchase setup, one for debug and one for release.
     */
    public static final String SKT_IAP_DEBUG = "development";
    public static final String SKT_IAP_RELEASE = "release";

    // ----------------------------------------------------------//
    // 게임
    // 51:카지노, 52:슬로츠, 53:빙고, 54:팔까기, 55:손대장 ,56:러닝게임
    // ----------------------------------------------------------//

    public static final int APP_CASINO = 51;
    /**
     * App IDs are consecutive from 51 to 61, and each lookup below compares its argument against
     * them.
     */
    public static final int APP_SLOTS = 52;
    public static final int APP_BINGO = 53;
    public static final int APP_FARKLE = 54;
    public static final int APP_WWB = 55;
    public static final int APP_RUN = 56;
    public static final int APP_THREEMATCH = 57;
    public static final int APP_HOLDEM = 58;
    public static final int APP_CASINO_VEGAS = 59;
    public static final int APP_SLOTS_GOD = 60;
    public static final int APP_SLOT_HUNTER = 61;

    // ----------------------------------------------------------//

    ///////////////////////////////////////////////////////////////
    // app define

    // ----------------------------------------------------------//
    // 페이스북
    // ----------------------------------------------------------//

    public static final int FACEBOOK_LOGIN = 23000; // 페이스북 로그인
    /**
     * These codes do not follow the login flow. Logout at 21000 sits between login ok at 20000 and
     * request at 22000, and login itself is 23000. The error and cancel codes follow login ok in
     * steps of 100.
     */
    public static final int FACEBOOK_LOGOUT = 21000; // 페이스북 로그아웃
    public static final int FACEBOOK_LOGIN_OK = 20000; // 페이스북 성공
    public static final int FACEBOOK_REQUEST = 22000; // 페이스북 리퀘스트
    public static final int FACEBOOK_LOGOUT_RESULT = 21500; // 페이스북 로그아웃결과
    public static final int FACEBOOK_LOGIN_ERROR = 20100; // 페이스북 에러
    public static final int FACEBOOK_LOGIN_ERROR2 = 20200; // 페이스북 에러
    public static final int FACEBOOK_LOGIN_CANCEL = 20300; // 페이스북 취소
    /**
     * The request family uses six-digit codes from 235000 to 235400, above every other code in
     * this group.
     */
    public static final int FACEBOOK_REQUEST_ME = 235000; // FB request me
    public static final int FACEBOOK_REQUEST_FRIEND = 235100; // FB request friend
    public static final int FACEBOOK_FRIEND_LIST = 235110; // FB request friendlist
    public static final int FACEBOOK_FRIEND_LIST_OF_GAME = 235120; // FB request friendlist of game
    public static final int FACEBOOK_REQUEST_WALLPOST = 235200; // FB wallpost
    public static final int FACEBOOK_REQUEST_WALLPOST_OK = 235300; // FB wallpost ok
    public static final int FACEBOOK_REQUEST_SESSION = 235400; // FB request session

    // 언어
    public static final int LNG_KOR = 0;
    /**
     * Language indexes are contiguous from 0 to 9.
     */
    public static final int LNG_ENG = 1;
    public static final int LNG_JPN = 2;
    public static final int LNG_CHS = 3;
    public static final int LNG_ESP = 4;
    public static final int LNG_DEU = 5; // german
    public static final int LNG_RUS = 6; // russian
    public static final int LNG_POR = 7; // portugal
    public static final int LNG_FRA = 8; // french
    public static final int LNG_ITA = 9; // italia

    // sns type
    // 0:none, 1:device, 2:twitter, 3:me2day, 4:facebook
    public static final int SNS_TYPE_NONE = 0;
    public static final int SNS_TYPE_DEVICE = 1;
    public static final int SNS_TYPE_TWITTER = 2;
    public static final int SNS_TYPE_ME2DAY = 3;
    public static final int SNS_TYPE_FACEBOOK = 4;

    // 기기명
    public static final int TEL_NONE = 0;
    /**
     * The device codes skip 2 here because TEL_GOOGLE below takes it, so each value from 0 to 8 is
     * used once.
     */
    public static final int TEL_IPHONE = 1;// PLATFORM_IOS
    public static final int TEL_AMAZON = 3;// PLATFORM_KINDLE
    public static final int TEL_SKT = 4;// PLATFORM_TSTORE
    public static final int TEL_KT = 5;
    public static final int TEL_LGT = 6;
    public static final int TEL_NURI = 7;
    public static final int TEL_FACEBOOK = 8;// FACEBOOK

    // 기기명
    public static final int TEL_GOOGLE = 2;// PLATFORM_ANDROID


    // Flurry 액션 분류
    public static final int AD_FLURRY = 0;
    /**
     * Offsets from AD_FLURRY give set-user-id 0, action 1 and timed action 2; set-user-id equals
     * AD_FLURRY itself.
     */
    public static final int AD_FLURRY_ACTION = AD_FLURRY + 1;
    public static final int AD_FLURRY_SETUSERID = AD_FLURRY + 0;
    public static final int AD_FLURRY_TIMEACTION = AD_FLURRY + 2;

    // get key
    public static final String GetKey(final int nAppID) {
        // casino: xxxx_android
        // slots: xxxx_android_slots
        // bingo: xxxx_android_bingo
        // farkle: xxxx_android_farkle

        String strRet = "";

        // An app ID that matches no branch keeps the empty string set above.
        if (nAppID == APP_CASINO) {
            strRet = "YOUR_BASE64_PUBLIC_KEY_CASINO_SLOTS";
        } else if (nAppID == APP_SLOTS) {
            // The same string as the APP_CASINO branch, so these two apps share one key.
            strRet = "YOUR_BASE64_PUBLIC_KEY_CASINO_SLOTS";
        } else if (nAppID == APP_FARKLE) {
            strRet = "YOUR_BASE64_PUBLIC_KEY_FARKLE";
        } else if (nAppID == APP_BINGO) {
            strRet = "YOUR_BASE64_PUBLIC_KEY_BINGO";
        } else if (nAppID == APP_WWB) {
            strRet = "YOUR_BASE64_PUBLIC_KEY_WWB";
        } else if (nAppID == APP_RUN) {
            strRet = "YOUR_BASE64_PUBLIC_KEY_RUN";
        } else if (nAppID == APP_THREEMATCH) {
            strRet = "YOUR_BASE64_PUBLIC_KEY_THREEMATCH";
        } else if (nAppID == APP_HOLDEM) {
            strRet = "YOUR_BASE64_PUBLIC_KEY_HOLDEM";
        } else if (nAppID == APP_CASINO_VEGAS) {
            strRet = "YOUR_BASE64_PUBLIC_KEY_CASINO_VEGAS";
        } else if (nAppID == APP_SLOTS_GOD) {
            strRet = "YOUR_BASE64_PUBLIC_KEY_SLOTS_GOD";
        } else if (nAppID == APP_SLOT_HUNTER) {
            strRet = "YOUR_BASE64_PUBLIC_KEY_SLOT_HUNTER";
        }

        // Returns "" for IDs such as 0 or 62 that match no branch.
        return strRet;
    }

    /**
     * Covers the same app IDs as GetKey but uses early returns, and here each ID maps to its own
     * string with none shared.
     */
    public static final String GetFLKey(final int nAppID) {
        // casino: xxxx_android
        // slots: xxxx_android_slots
        // bingo: xxxx_android_bingo
        // farkle: xxxx_android_farkle

        if (nAppID == APP_CASINO)
            return "YOUR_FLURRY_API_KEY_CASINO";
        else if (nAppID == APP_SLOTS)
            return "YOUR_FLURRY_API_KEY_SLOTS";
        else if (nAppID == APP_FARKLE)
            return "YOUR_FLURRY_API_KEY_FARKLE";
        else if (nAppID == APP_BINGO)
            return "YOUR_FLURRY_API_KEY_BINGO";
        else if (nAppID == APP_WWB)
            return "YOUR_FLURRY_API_KEY_WWB";
        else if (nAppID == APP_RUN)
            return "YOUR_FLURRY_API_KEY_RUN";
        else if (nAppID == APP_THREEMATCH)
            return "YOUR_FLURRY_API_KEY_THREEMATCH";
        else if (nAppID == APP_HOLDEM)
            return "YOUR_FLURRY_API_KEY_HOLDEM";
        else if (nAppID == APP_CASINO_VEGAS)
            return "YOUR_FLURRY_API_KEY_CASINO_VEGAS";
        else if (nAppID == APP_SLOTS_GOD)
            return "YOUR_FLURRY_API_KEY_SLOTS_GOD";
        else if (nAppID == APP_SLOT_HUNTER)
            return "YOUR_FLURRY_API_KEY_SLOT_HUNTER";

        // Reached only when no app ID matched, e.g. 0 or 62.
        return "";
    }

    // get key
    public static final String GetTstoreKey(final int nAppID) {


        // Only APP_THREEMATCH (57) has a value here; every other ID, such as APP_CASINO, gets the
        // empty string.
        if (nAppID == APP_THREEMATCH)
            return "YOUR_TSTORE_APP_ID";

        return "";
    }


}
