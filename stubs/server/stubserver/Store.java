package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Cipher;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in backend's data: the JSON of data.json, held in memory and changed by requests
 * (tokens, codes, points). load() starts over from the file.
 */
public class Store {

    /** The public key the app encrypts phone, user name and password with (LoginModle, IndexActivity). */
    static final String APP_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCUKBY0k2nzQ85cAlYcutpg37UuJ4YYW43r+BZ7vshIHQWVuTQ6JMYa+vKp0vOGZru/BjQCRcwYH+7HiworB0Ckfo7WXo7Du7j5LCi+ZmLaBARNRT5UpvIxZQYwgaUrdIP0SAzk13L2v63ucn1St7Ya5mpoAQGS3hFhb6gFjC2UGQIDAQAB";

    final Path file;
    private final SecureRandom random = new SecureRandom();
    /** The whole data file; sections are read with section(name). */
    public JsonObject data;
    /** tokenId -> userName */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone -> last SMS code */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** phone -> image code */
    public final Map<String, String> imageCodes = new HashMap<>();
    /** The requests served since the last load (method, scheme, host, path and query string), for tests. */
    public final java.util.List<String> requestLines = new java.util.ArrayList<>();

    Store(Path file) {
        this.file = file;
        load();
    }

    public synchronized void load() {
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
            // Each area of the app keeps its own sections in a data-<area>.json beside the main file.
            try (java.nio.file.DirectoryStream<Path> parts = Files.newDirectoryStream(file.getParent(), "data-*.json")) {
                for (Path part : parts) {
                    JsonParser.parseString(new String(Files.readAllBytes(part), StandardCharsets.UTF_8)).getAsJsonObject()
                            .entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("stub data " + file, e);
        }
        tokens.clear();
        smsCodes.clear();
        imageCodes.clear();
        requestLines.clear();
    }

    public JsonArray section(String name) {
        return data.getAsJsonArray(name);
    }

    public JsonArray users() {
        return section("users");
    }

    /** The user whose field equals value, or null. */
    public JsonObject user(String field, String value) {
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (value != null && value.equals(str(u, field))) {
                return u;
            }
        }
        return null;
    }

    /** The user whose phone or user name, encrypted as the app does, equals the received text. */
    public JsonObject userByEncrypted(String received) {
        if (received == null) {
            return null;
        }
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (matchesEncrypted(received, str(u, "phone")) || matchesEncrypted(received, str(u, "userName"))) {
                return u;
            }
        }
        return null;
    }

    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "userName"));
        user.addProperty("tokenId", token);
        return token;
    }

    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    public String newImageCode(String phone) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(chars.charAt(random.nextInt(chars.length())));
        }
        imageCodes.put(phone, code.toString());
        return code.toString();
    }

    /**
     * The server holds no private key: it encrypts its own plain text as the app does (RSA with no
     * padding, so equal input gives equal output) and compares, ignoring whitespace in what came.
     */
    public static boolean matchesEncrypted(String received, String plain) {
        return plain != null && received.replaceAll("\\s", "").equals(encrypt(plain));
    }

    static String encrypt(String plain) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(APP_PUBLIC_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
