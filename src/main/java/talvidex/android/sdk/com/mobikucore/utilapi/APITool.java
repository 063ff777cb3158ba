package talvidex.android.sdk.com.mobikucore.utilapi;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

/**
 * The game's backend address and keys, and the MD5 signatures of the requests.
 */
public class APITool {

    /**
     * Placeholder address of the game's backend. The system property
     * {@link #BACKEND_URL_PROPERTY} points the SDK at another one.
     */
    public static final String PRODUCTION_URL_TALVIDEX_BACKEND = "https://api.vendor.example/v1/";
    public static final String DIOSA_FORCE_GAME_SECRET_KEY = "diosa-force-secret-key";
    public static final String DIOSA_FORCE_GAME_ID = "1";

    /**
     * System property with the backend's base URL, ending in '/'.
     */
    public static final String BACKEND_URL_PROPERTY = "talvidex.backend.url";

    private static final SecureRandom RANDOM = new SecureRandom();

    String talvidexBackendUrl;
    String gameSecretKey;
    String gameId;
    String md5Signature;

    public APITool(String talvidexBackendUrl, String gameSecretKey, String gameId) {
        this.talvidexBackendUrl = System.getProperty(BACKEND_URL_PROPERTY, talvidexBackendUrl);
        this.gameSecretKey = gameSecretKey;
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    /**
     * The base URL, ending in '/': callers append the endpoint.
     */
    public String getTalvidexBackendUrl() {
        return talvidexBackendUrl;
    }

    /**
     * A random digit, 0 to 9.
     */
    public int generateDigit() {
        return RANDOM.nextInt(10);
    }

    /**
     * Signs the parameters, in the given order, with the secret key and the user's uid.
     */
    public void generateMD5FromParameters(List<String> params, String uid) {
        md5Signature = md5(params, uid);
    }

    /**
     * Signs the parameters, in the given order, with the secret key and a digit.
     */
    public void generateMD5FromParametersWithDigit(List<String> params, String digit) {
        md5Signature = md5(params, digit);
    }

    /**
     * The signature made by the last generate call.
     */
    public String getMd5Signature() {
        return md5Signature;
    }

    private String md5(List<String> params, String suffix) {
        StringBuilder text = new StringBuilder();
        for (String param : params) {
            text.append(param);
        }
        text.append(gameSecretKey).append(suffix);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
