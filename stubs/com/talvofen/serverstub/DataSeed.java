/*
 * Part of the stand-in HTTP server (ApiServer): fills an empty data folder with a small
 * catalogue (data.json) and the files it names: dial files and previews, device pictures, a DIY
 * background, firmware zips holding the parts they list.
 */
package com.talvofen.serverstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class DataSeed {
    private static final String CATALOGUE = "{app:{versionCode:40,versionName:'1.4.0',content:'Weather on the watch face'},"
            + "models:[{pid:2301,productType:1,name:'Watch R1'},{pid:2302,productType:2,name:'Watch S1'}],"
            + "styles:[{id:1,name:'Sport'},{id:2,name:'Classic'},{id:3,name:'Digital'}],"
            + "firmware:[{uniqueCode:'RW01',platform:2,version:'V1.2.0',remark:'Steadier heart rate',files:{'app.bin':6144,'res.bin':3072}},"
            + "{uniqueCode:'RW01',platform:2,version:'V1.3.0',remark:'Longer battery life, new dials',files:{'app.bin':8192,'res.bin':4096,'font.bin':2048}}, "
            + "{uniqueCode:'LW01',platform:1,version:'V2.1.0',remark:'Quieter alarms',files:{'app.bin':5000,'res.bin':3000}}]}";

    static void write(File dir) throws IOException {
        JsonObject data = JsonParser.parseString(CATALOGUE).getAsJsonObject();
        // dials 1-10 are round (shape 127, 360x360 = resolution 14), 11-13 square (shape 0, 240x280 = 5)
        JsonArray dials = new JsonArray();
        for (int id = 1; id <= 13; id++) {
            JsonObject d = new JsonObject();
            boolean round = id <= 10;
            d.addProperty("id", id);
            d.addProperty("code", (round ? "R" : "S") + (100 + id));
            d.addProperty("name", (round ? "Round " : "Square ") + id);
            d.addProperty("style", id <= 7 ? 1 : round ? 2 : 3);
            d.addProperty("type", 1);
            d.addProperty("typeVersion", id == 9 ? 0 : 1);
            d.addProperty("shape", round ? 127 : 0);
            d.addProperty("pixel", round ? 14 : 5);
            d.addProperty("size", id == 7 ? 600 * 1024 : (16 + 2 * id) * 1024 + 100);
            d.add("funcs", JsonParser.parseString(id == 2 ? "['funcHr']" : id == 4 ? "['funcWeatherIcon','funcWeatherTem']" : id == 6 ? "['funcBp']" : "[]"));
            d.addProperty("priceCny", 0);
            d.addProperty("priceUsd", 0);
            d.addProperty("downloads", 37 * id);
            dials.add(d);
            bytes(new File(dir, "files/dials/" + d.get("code").getAsString() + ".bin"), d.get("size").getAsInt(), id);
            png(new File(dir, "files/dials/" + d.get("code").getAsString() + ".png"), Color.getHSBColor(id / 13f, 0.6f, 0.9f));
        }
        data.add("dials", dials);
        for (int k = 0; k < data.getAsJsonArray("models").size(); k++) {
            png(new File(dir, "files/devices/" + (2301 + k) + ".png"), k == 0 ? Color.DARK_GRAY : Color.GRAY);
        }
        png(new File(dir, "files/diy/0A1B2C3D.png"), new Color(0x2E7D32));
        for (int k = 0; k < data.getAsJsonArray("firmware").size(); k++) {
            JsonObject f = data.getAsJsonArray("firmware").get(k).getAsJsonObject();
            File zip = new File(dir, "files/firmware/" + f.get("uniqueCode").getAsString() + "-" + f.get("version").getAsString() + ".zip");
            zip.getParentFile().mkdirs();
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                for (Map.Entry<String, com.google.gson.JsonElement> part : f.getAsJsonObject("files").entrySet()) {
                    out.putNextEntry(new ZipEntry(part.getKey()));
                    out.write(pattern(part.getValue().getAsInt(), part.getKey().hashCode() + k));
                    out.closeEntry();
                }
            }
        }
        Files.write(new File(dir, "data.json").toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] pattern(int size, int seed) {
        byte[] b = new byte[size];
        new java.util.Random(seed).nextBytes(b);
        return b;
    }

    private static void bytes(File f, int size, int seed) throws IOException {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), pattern(size, seed));
    }

    private static void png(File f, Color color) throws IOException {
        f.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        ImageIO.write(image, "png", f);
    }
}
