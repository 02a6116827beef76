package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the stand-in for the app's server (see LocalBackend). What it answers outside jiaoyou_app/: stored files (GET /upload/..., /nv.png), the
 * captcha image (/captcha, a new random code each time) and the registration agreement page
 * (/agreement/registrationAgreement, from the stored setting). Images are drawn here as small PNGs.
 */
final class Media {
    /** Segments a..g lit for each digit (bit 0 = a). */
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    /** Segment a..g as {x, y, width, height} within a 20 x 32 cell. */
    private static final int[][] SEGMENTS = {{3, 0, 14, 3}, {16, 2, 3, 14}, {16, 16, 3, 14}, {3, 29, 14, 3},
            {0, 16, 3, 14}, {0, 2, 3, 14}, {3, 15, 14, 3}};

    private Media() {
    }

    static void serve(HttpExchange ex, String path, Store st) throws IOException {
        if (path.equals("/captcha")) {
            String code = String.format("%04d", Store.random(10000));
            synchronized (st.root) {
                st.root.put("captcha", code);
            }
            LocalBackend.send(ex, 200, "image/png", captcha(code));
            return;
        }
        if (path.equals("/agreement/registrationAgreement")) {
            String html;
            synchronized (st.root) {
                html = Store.s(st.settings(), "registrationAgreement");
            }
            LocalBackend.send(ex, 200, "text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>隐私政策</title></head><body>"
                    + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] file;
        synchronized (st.root) {
            file = st.file(path.substring(1));
        }
        if (file == null) {
            LocalBackend.send(ex, 404, "text/plain;charset=UTF-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(path);
        if (type == null) {
            type = path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        }
        LocalBackend.send(ex, 200, type, ex.getRequestMethod().equals("HEAD") ? new byte[0] : file);
    }

    /** A 64 x 64 disc of this colour on white (avatars, gift images). */
    static byte[] disc(int rgb) {
        int size = 64;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int dx = x - 32, dy = y - 32;
                pixels[y * size + x] = dx * dx + dy * dy < 900 ? rgb : 0xFFFFFF;
            }
        }
        return png(size, size, pixels);
    }

    /** The code's digits in seven segments, dark on light grey. */
    static byte[] captcha(String code) {
        int w = 24 * code.length() + 8, h = 40;
        int[] pixels = new int[w * h];
        java.util.Arrays.fill(pixels, 0xE8E8E8);
        for (int n = 0; n < code.length(); n++) {
            int lit = DIGITS[code.charAt(n) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((lit >> s & 1) == 0) {
                    continue;
                }
                int[] seg = SEGMENTS[s];
                for (int y = 4 + seg[1]; y < 4 + seg[1] + seg[3]; y++) {
                    for (int x = 6 + 24 * n + seg[0]; x < 6 + 24 * n + seg[0] + seg[2]; x++) {
                        pixels[y * w + x] = 0x333366;
                    }
                }
            }
        }
        return png(w, h, pixels);
    }

    /** An RGB PNG of these pixels (0xRRGGBB, row by row). */
    static byte[] png(int w, int h, int[] pixels) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int p = pixels[y * w + x];
                        z.write(p >> 16 & 0xFF);
                        z.write(p >> 8 & 0xFF);
                        z.write(p & 0xFF);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);
            data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(header);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(data, "IHDR", header.toByteArray());
            chunk(data, "IDAT", raw.toByteArray());
            chunk(data, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.writeInt(body.length);
        out.write(name);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }
}
