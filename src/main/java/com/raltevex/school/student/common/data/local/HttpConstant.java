package com.raltevex.school.student.common.data.local;

/**
 * Server addresses, response codes and the API base URL for each environment.
 */
public class HttpConstant {

    //正式
    public static final String RELEASE_URL = "https://www.school.example";
    public static final String TEST_FZ_URL = "203.0.113.10:8999";
    public static final String TEST_WH_URL = "203.0.113.20:8999";
    /**
     * Not final. The Dev and Luck base URLs are built from this value when they are constructed,
     * so it must be changed before they are created.
     */
    public static String TEST_URL = TEST_FZ_URL;
    /**
     * Where the files the server names by path (images, recordings, the APK of a new version) are
     * served. Not final, like TEST_URL: BaseApplication may point it elsewhere.
     */
    public static String RES_URL = "https://res.campus.example";

    public static final int CODE_TOKEN_PAST = 909;//token过期

    public static final int CODE_OFF_LINE = 905;//他方登录
    /**
     * Response code 923, kept next to the token and login codes.
     */
    public static final int CODE_CHILD = 923;

    /**
     * Key whose value picks the environment; the three values below match DevEnv, ReleaseEnv and
     * LuckEnv.
     */
    public static final String HTTP_API_ENV = "HTTP_API_ENV";
    public static final String HTTP_API_ENV_DEV = "dev";
    public static final String HTTP_API_ENV_RELEASE = "release";
    public static final String HTTP_API_ENV_LUCK = "luck";

    /**
     * No trailing slash, so relative paths joined to it need a leading "/".
     */
    public static final String IMG_URL = "https://res.school.example";

    /**
     * All three timeouts are the same boxed Long of 30.
     */
    public static final Long CONNECT_TIME_OUT = 30L;
    public static final Long READ_TIME_OUT = 30L;
    public static final Long WRITE_TIME_OUT = 30L;

    /**
     * Each subclass fills apiBaseUrl in its constructor; the field stays public and writable.
     */
    public abstract static class Env {
        public String apiBaseUrl;
    }

    public static class DevEnv extends Env {
        public DevEnv() {
            this.apiBaseUrl = "http://" + TEST_URL + "/bmp/";
        }
    }

    public static class LuckEnv extends Env {
        public LuckEnv() {
            // Builds the same URL as DevEnv, so both hit the same server.
            this.apiBaseUrl = "http://" + TEST_URL + "/bmp/";
        }
    }

    public static class ReleaseEnv extends Env {
        public ReleaseEnv() {
            this.apiBaseUrl = RELEASE_URL + "/bmp/";
        }
    }
}
