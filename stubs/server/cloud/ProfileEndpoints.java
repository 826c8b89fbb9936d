// Stand-in for the cloud's profile services: the EasyLink nickname (/v1/userinfo/update) and password change
// (/v1/user/changepassword), and the vendor avatar servers (upload.example FaceUpLoadServlet,
// www.appserver.example FaceDownLoadServlet) keeping one uploaded image per application user id.
package cloud;

import static cloud.CloudServer.error;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ProfileEndpoints {
    private final CloudServer cloud;
    /** Avatar bytes by application user id. */
    public final Map<String, byte[]> avatars = new HashMap<>();

    ProfileEndpoints(CloudServer cloud) {
        this.cloud = cloud;
    }

    /** The reply for a profile request, or null when the path is not one of them. */
    String[] route(String path, Map<String, String> p, CloudServer.User caller, byte[] body, String type) {
        switch (path) {
            case "/v1/userinfo/update":
                if (caller == null) return error("unauthorized");
                if (p.get("nickname") != null) caller.nickname = p.get("nickname");
                return new String[]{"200", "{\"nickname\":\"" + caller.nickname + "\"}"};
            case "/v1/user/changepassword":
                CloudServer.User user = cloud.users.get(p.get("login_id"));
                if (user == null || !user.password.equals(p.get("oldpassword"))) return error("old password is wrong");
                user.password = p.get("newpassword");
                return new String[]{"200", "{\"message\":\"password changed\"}"};
            case "/FaceServer/servlet/FaceUpLoadServlet":
                return upload(body, type);
            default:
                return null;
        }
    }

    /** Stores the file part of the multipart upload under the value of its "userid" part. */
    private String[] upload(byte[] body, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int user = text.indexOf("name=\"userid\"");
        int file = text.indexOf("filename=\"");
        if (user < 0 || file < 0) return error("missing part");
        int userStart = text.indexOf("\r\n\r\n", user) + 4;
        String userId = text.substring(userStart, text.indexOf("\r\n", userStart));
        int start = text.indexOf("\r\n\r\n", file) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        avatars.put(userId, text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        return new String[]{"200", "{\"result\":\"true\"}"};
    }

    /** Serves FaceDownLoadServlet on the given server: the avatar of the posted userId, or 404. */
    void serveAvatars(HttpServer server) {
        server.createContext("/AppServer/servlet/FaceDownLoadServlet", this::download);
    }

    private void download(HttpExchange ex) throws IOException {
        ByteArrayOutputStream form = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) > 0) form.write(buf, 0, n);
        String userId = "";
        for (String pair : form.toString("UTF-8").split("&")) {
            if (pair.startsWith("userId=")) userId = URLDecoder.decode(pair.substring(7), "UTF-8");
        }
        byte[] image;
        synchronized (cloud) {
            image = avatars.get(userId);
        }
        if (image == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(200, image.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(image);
        }
    }
}
