// Stands in for the object storage's serving half: a GET of /<bucket>/<key> answers the file that the OSS stand-in wrote
// under the folder of system property oss.dir (the same setting it reads), as the real storage serves its objects.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;

import javax.imageio.ImageIO;

final class Storage {
    static final File ROOT = new File(System.getProperty("oss.dir", new File(System.getProperty("java.io.tmpdir"), "oss").getPath()));
    private static final String GROUP_HEAD = "welvira-yaoyue-uploads-1/avatar/group_default.png";
    private static String sBase;

    /** Keeps the server's address and stores the default group head picture. */
    static void start(int port) throws IOException {
        sBase = "http://127.0.0.1:" + port + "/";
        File head = new File(ROOT, GROUP_HEAD);
        if (head.isFile()) return;
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x4FA9F0));
        g.fillRect(0, 0, 120, 120);
        g.setColor(Color.WHITE);
        g.fillOval(22, 38, 28, 28);
        g.fillOval(70, 38, 28, 28);
        g.fillOval(12, 72, 48, 40);
        g.fillOval(60, 72, 48, 40);
        g.dispose();
        head.getParentFile().mkdirs();
        ImageIO.write(image, "png", head);
    }

    /** The URL of the picture a group gets when made without one. */
    static String groupHead() {
        return sBase + GROUP_HEAD;
    }

    /** Answers a GET of a stored object; false when the request names none. */
    static boolean serve(HttpExchange ex) throws IOException {
        File file = new File(ROOT, ex.getRequestURI().getPath());
        if (!"GET".equals(ex.getRequestMethod()) || !file.isFile()) return false;
        byte[] out = Files.readAllBytes(file.toPath());
        String type = URLConnection.guessContentTypeFromName(file.getName());
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        return true;
    }

    private Storage() {
    }
}
