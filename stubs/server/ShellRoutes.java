/*
 * Stand-in backend: log in / out, password, version, message centre, device check and the wash
 * authorisation checks that the main screen makes before opening a module.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import static server.StandInServer.ApiFail;
import static server.StandInServer.FAILED;

class ShellRoutes {
    /** The device is not registered (MainPresenter.getVerify offers the register dialog on this state only). */
    private static final int DEVICE_UNREGISTERED = 404;

    static void register(StandInServer s) {
        s.openRoute("appapi/userapi/login", req -> {
            JsonObject user = s.find("users", "userName", req.str("userName"));
            if (user == null || !user.get("password").getAsString().equals(req.str("password"))) {
                throw new ApiFail(FAILED, "账号或密码错误");
            }
            JsonObject reply = s.newSession(user);
            JsonObject info = user.deepCopy();
            info.remove("password");
            info.remove("menus");
            reply.add("user", info);
            JsonArray menus = new JsonArray();
            JsonObject labels = s.setting("tabs");
            for (JsonElement id : user.getAsJsonArray("menus")) {
                JsonObject menu = new JsonObject();
                menu.addProperty("indexUrl", id.getAsString());
                menu.add("designation", labels.get(id.getAsString()));
                menus.add(menu);
            }
            reply.add("menus", menus);
            return reply;
        });
        s.route("appapi/userapi/logout", req -> {
            s.endSession(req.str("_token"));
            return StandInServer.ok();
        });
        s.route("appapi/userapi/updatepassword", req -> {
            if (!req.user.get("password").getAsString().equals(req.str("oldPassword"))) {
                throw new ApiFail(FAILED, "原密码错误");
            }
            if (req.str("newPassword").length() < 6) {
                throw new ApiFail(FAILED, "新密码至少 6 位");
            }
            req.user.addProperty("password", req.str("newPassword"));
            return StandInServer.ok();
        });
        // the newest version; its download page lives on this server
        s.route("appapi/versionapi/getnewversion", req -> {
            JsonObject version = s.setting("version").deepCopy();
            if (!version.get("downloadUrl").getAsString().startsWith("http")) {
                version.addProperty("downloadUrl", s.url() + version.get("downloadUrl").getAsString());
            }
            return version;
        });
        s.rawRoute("appapi/versionapi/download", req -> s.setting("version").deepCopy());

        // message centre: category 0 = all, else the message's type; pages from 0
        s.route("appapi/messageapi/selectmessagelist", req -> {
            long type = req.num("type", 0);
            long userId = req.user.get("id").getAsLong();
            List<JsonObject> rows = s.select("messages", m ->
                    (!m.has("userId") || m.get("userId").getAsLong() == userId)
                            && (type == 0 || m.get("type").getAsLong() == type));
            return StandInServer.page(rows, req.num("pageNum", 0), req.num("pageSize", 10), 0);
        });
        // the picture of the message's record (no data when it has none); a seed picture is a file name,
        // kept as a plain image on first request and served from its URL from then on
        s.route("appapi/messageapi/getmessagepic", req -> {
            List<JsonObject> found = s.select("messages", m -> m.has("picture")
                    && m.get("openObjId").getAsString().equals(req.str("openObjId")));
            if (found.isEmpty()) return null;
            JsonObject message = found.get(0);
            if (!message.get("picture").getAsString().startsWith("http")) {
                message.addProperty("picture", s.keepFile(message.get("picture").getAsString(), plainImage()));
            }
            return message.get("picture");
        });
        s.route("appapi/messageapi/getmessagedetail", req -> {
            long userId = req.user.get("id").getAsLong();
            List<JsonObject> rows = s.select("messageDetails", m ->
                    !m.has("userId") || m.get("userId").getAsLong() == userId);
            return StandInServer.page(rows, 0, rows.size(), 0);
        });

        // device check before the gate screens: approved devices pass, others may register
        s.route("bsappapi/clientDevice/verify", req -> {
            JsonObject device = s.find("devices", "clientCode", req.str("clientCode"));
            if (device == null) throw new ApiFail(DEVICE_UNREGISTERED, "设备未注册");
            if (!"approved".equals(device.get("status").getAsString())) {
                throw new ApiFail(FAILED, "设备注册待审核");
            }
            JsonObject reply = new JsonObject();
            reply.add("parkInfoId", device.get("parkInfoId"));
            reply.add("clientDeviceId", device.get("id"));
            reply.add("clientCode", device.get("clientCode"));
            return reply;
        });
        s.route("bsappapi/clientDevice/register", req -> {
            if (s.find("devices", "clientCode", req.str("clientCode")) != null) {
                throw new ApiFail(FAILED, "设备已注册，等待管理员审核");
            }
            JsonObject device = new JsonObject();
            device.addProperty("clientCode", req.str("clientCode"));
            device.addProperty("status", "pending");
            device.add("parkInfoId", req.user.get("parkInfoId"));
            s.insert("devices", device);
            return StandInServer.ok();
        });
        // the administrator's approval (an outside party here, as the payment provider is): every pending device
        s.openRoute("admin/devices/approve", req -> {
            for (JsonObject device : s.select("devices", d -> "pending".equals(d.get("status").getAsString()))) {
                device.addProperty("status", "approved");
            }
            return StandInServer.ok();
        });

        // photo upload (every area): the file is kept and served back from its URL
        s.route("platformwebapi/fileapi/uploadfile", req -> {
            if (req.files.isEmpty()) throw new ApiFail(FAILED, "没有收到文件");
            String name = req.files.keySet().iterator().next();
            return new JsonPrimitive(s.keepFile(name, req.files.get(name)));
        });

        // the user's right to the wash modules
        s.route("servingappapi/washauth/queryauth", req -> allowed(req.user, "washAuth", "您没有洗车授权的权限"));
        s.route("servingappapi/washcheck/queryauth", req -> allowed(req.user, "washCheck", "您没有洗车核销的权限"));
    }

    /** A small grey JPEG. */
    private static byte[] plainImage() {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.GRAY);
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static JsonElement allowed(JsonObject user, String right, String refusal) {
        if (!user.has(right) || !user.get(right).getAsBoolean()) throw new ApiFail(FAILED, refusal);
        return new JsonPrimitive(true);
    }
}
