package app.prefs;

/**
 * @Description: xml 文件的一些 key
 */
public abstract class PrefKeys {
    //app 基本信息
    static String accessTokenKey = "accessToken";                                               //用户 token
    /**
     * These strings are the stored key names. Renaming one leaves values saved under the old name
     * unreachable.
     */
    static String refreshTokenKey = "refreshToken";                                             //刷新 token
    static String tokenExpiresKey = "tokenExpires";
    static String isLoginKey = "isLogin";
    static String currentZoneKey = "currentZone";

    //测试版状态
    static String betaStatusKey = "betaStatus";
    //自动加密密钥
    static String autoEncryptKeyName = "autoencryptkey";
}
