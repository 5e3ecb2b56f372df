/*
 * Frames the watch sends reach the app's onCharacteristicChanged synchronously, inside the very
 * call that produced them (the app's own write, or a run calling findPhone and the like), whereas
 * Android delivers GATT notifications asynchronously from its Bluetooth stack.
 */
package com.talvofen.watchstub;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the smartwatch (a device that can't run here). It plugs in below the app's
 * BleManager and ScanDeviceManager at the Android Bluetooth API, through the Robolectric shadows of
 * this package: it advertises its name, address and product data to LE scans, accepts a GATT
 * connection, exposes the command, file, device-information and battery services, answers reads
 * from its state, takes every command frame the app writes (put back together from fragments),
 * keeps what it says, and answers in frames of the same layout (fragmented to the MTU it agreed).
 * A run makes it start frames of its own (find phone, camera, music, measurements, settings).
 * After a bind it tells its dial info and custom dial; it takes big files on the file channel
 * (window, groups checked by XOR, whole file checked) and keeps them by file id. It answers the
 * app's data requests from the health records a run gives it, and takes a firmware upgrade
 * (negotiation, OTA mode, the parts, the restart into the new version).
 * <p>
 * Frame: [0] head 0xD1 command / 0xD2 file control / 0xD3 file data, [1] group, [2] key (reply =
 * key + 0x80), [3] fragment count - 1 (high nibble) and index (low nibble), [4..5] payload length,
 * then the payload.
 */
public class StandInWatch {
    static final UUID COMMAND_SERVICE = UUID.fromString("C31E8680-A811-C431-F594-E1BB2E387E68");
    static final UUID COMMAND_NOTIFY = UUID.fromString("C31E8681-A811-C431-F594-E1BB2E387E68");
    static final UUID COMMAND_WRITE = UUID.fromString("C31E8682-A811-C431-F594-E1BB2E387E68");
    static final UUID FILE_SERVICE = UUID.fromString("A7CD9280-ED4F-C1B2-A0E2-2E2045270D0E");
    static final UUID FILE_NOTIFY = UUID.fromString("A7CD9281-ED4F-C1B2-A0E2-2E2045270D0E");
    static final UUID FILE_WRITE = UUID.fromString("A7CD9282-ED4F-C1B2-A0E2-2E2045270D0E");
    static final UUID OTA_CHARACTERISTIC = UUID.fromString("A7CD9283-ED4F-C1B2-A0E2-2E2045270D0E");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final UUID DEVICE_INFO = uuid16(0x180A);
    static final UUID FIRMWARE = uuid16(0x2A26);
    static final UUID HARDWARE = uuid16(0x2A27);
    static final UUID SOFTWARE = uuid16(0x2A28);
    static final UUID BATTERY_SERVICE = uuid16(0x180F);
    static final UUID BATTERY = uuid16(0x2A19);

    public static final int GROUP_BIND = 1, GROUP_SETTING = 2, GROUP_SET_DEVICE = 3, GROUP_PUSH = 4, GROUP_QUERY = 5,
            GROUP_DATA = 6, GROUP_EVENT = 7, GROUP_DIAL = 8, GROUP_QR = 9, GROUP_OTA = 10, GROUP_BIG_FILE = 12;

    /** Field widths in bytes of each setting the watch keeps, by its key in the set-device group. */
    private static final Map<Integer, int[]> SETTING_LAYOUTS = new HashMap<>();

    static {
        SETTING_LAYOUTS.put(1, new int[]{1});                                        // 24-hour clock
        SETTING_LAYOUTS.put(2, new int[]{4, 4, 4, 2, 2});                            // step, distance, kcal, exercise, stand targets
        SETTING_LAYOUTS.put(4, new int[]{1, 1, 2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1});    // sedentary
        SETTING_LAYOUTS.put(5, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1});       // menstrual
        SETTING_LAYOUTS.put(6, new int[]{1, 1, 1, 1, 1});                            // sleep monitor
        SETTING_LAYOUTS.put(7, new int[]{1, 1, 1, 1, 1});                            // do not disturb
        SETTING_LAYOUTS.put(8, new int[]{1, 1, 1, 1, 1});                            // heart-rate monitoring
        SETTING_LAYOUTS.put(9, new int[]{3});                                        // notification switches
        SETTING_LAYOUTS.put(10, new int[]{1, 2, 1, 1, 1, 1, 1});                     // drink water
        SETTING_LAYOUTS.put(11, new int[]{1, 1, 1, 1, 1});                           // common setting
    }

    private static final Map<String, StandInWatch> WATCHES = new ConcurrentHashMap<>();

    public final String name;
    public final String address;
    public int pid = 1001;
    public int productType = 1;

    // What it reports about itself.
    public String uniqueCode = "SW0001";
    public String version = "V1.0.3";
    public int battery = 85;
    public int protocolVersion = 3;
    public int screenShape = 1;
    public int resolution = 2;
    public int platform = 1;
    public int dialType = 1;
    public long supportedFunctions = (1L << 42) - 1;
    public long languages = (1L << 35) - 1;
    public int notificationApps = (1 << 21) - 1;
    public int wallets = (1 << 15) - 1;
    public int dialFunctions = (1 << 11) - 1;
    public boolean otaMode;
    public int upgradeType;
    public int maxMtu = 247;

    // What the app has told it.
    public String bindCode;
    public int[] time;
    public int timeZoneQuarters;
    public int language = -1;
    public int unitSystem = -1, activityLevel = -1;
    public int[] user;
    public String nickName;
    public final Map<Integer, long[]> settings = new HashMap<>();
    public int maxAlarms = 5, maxRings = 3;
    public final List<int[]> alarms = new ArrayList<>();
    public String sosName, sosNumber;
    public boolean finding, cameraOpen, measuringHeartRate, measuringBloodPressure, measuringBloodOxygen, measuringTemperature;
    public final List<String> messages = new ArrayList<>();
    public final List<String> calls = new ArrayList<>();
    public final List<String> powerLog = new ArrayList<>();
    public final Map<Integer, String> qrCodes = new HashMap<>();

    // What it answers to queries.
    public int deviceState;
    public int contactCapacity = 100;
    public int messageMaxLength = 200;
    public byte[] contacts = new byte[0];

    // Dials: the one it shows, free space (KiB), the custom dial (code, element x/y, RGB565 colour,
    // top and bottom element, background mode) and the files it took by file id (1 dial, 2
    // background, 3 contacts).
    public byte[] dialCode = {0x0B, 0x00, 0x00, 0x01};
    public int dialSpaceKb = 500;
    public byte[] diyCode = {0x0A, 0x1B, 0x2C, 0x3D};
    public int diyX = 30, diyY = 30, diyColor = 0xFFFF, diyTop = 1, diyBottom = 4, diyBgMode;
    public final Map<Integer, byte[]> files = new HashMap<>();
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private int fileId, groupStart;

    // Health records it answers data requests with (group 6): by request key, by day (packed
    // 2-byte date), that day's groups in order; a step hour it holds nothing for goes out as 0xFF.
    public final Map<Integer, TreeMap<Integer, List<byte[]>>> records = new HashMap<>();
    // Firmware: the version offered in the last negotiation, the parts (bit n = part n) it still
    // wants of it, and the parts it took (by part number).
    public String offeredVersion;
    public int pendingParts;
    public final Map<Integer, byte[]> firmwareParts = new HashMap<>();
    private int fileSeq;

    /** Every whole frame the app wrote, in order. */
    public final List<byte[]> received = new ArrayList<>();
    /** Writes longer than the agreed MTU allows (a real link rejects them). */
    public int oversizeWrites;
    /** The file-channel packet (counted from 0) the link loses next; -1 none. */
    public int losePacket = -1;
    /** Set by a run: the watch does not come back from its next upgrade restart. */
    public boolean diesOnRestart;

    private boolean powered;
    private BluetoothGatt gatt;
    private int mtu = 23;
    private final Map<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();
    private final Map<UUID, ByteArrayOutputStream> partial = new HashMap<>();

    private StandInWatch(String name, String address) {
        this.name = name;
        this.address = address;
        settings.put(1, new long[]{1});
        settings.put(2, new long[]{8000, 5000, 300, 30, 10});
        settings.put(4, new long[]{0, 1, 15, 60, 8, 0, 22, 0, 12, 0, 14, 0, 127});
        settings.put(5, new long[]{0, 24, 1, 1, 28, 5, 1, 9, 0, 1, 9, 0});
        settings.put(6, new long[]{1, 22, 0, 8, 0});
        settings.put(7, new long[]{0, 22, 0, 7, 0});
        settings.put(8, new long[]{1, 10, 0, 160, 40});
        settings.put(9, new long[]{notificationApps});
        settings.put(10, new long[]{0, 60, 8, 0, 22, 0, 127});
        settings.put(11, new long[]{1, 0, 0, 0, 0});
    }

    /** Switches a watch on: it advertises until it is switched off. */
    public static StandInWatch powerOn(String name, String address) {
        StandInWatch watch = new StandInWatch(name, address);
        watch.powered = true;
        WATCHES.put(address, watch);
        return watch;
    }

    public static StandInWatch find(String address) {
        StandInWatch watch = WATCHES.get(address);
        return watch != null && watch.powered ? watch : null;
    }

    static List<StandInWatch> advertising() {
        List<StandInWatch> list = new ArrayList<>();
        for (StandInWatch watch : WATCHES.values()) {
            if (watch.powered && !watch.isConnected()) {
                list.add(watch);
            }
        }
        return list;
    }

    public void powerOff() {
        dropLink();
        powered = false;
        WATCHES.remove(address);
    }

    public boolean isConnected() {
        if (gatt == null) {
            return false;
        }
        ShadowWatchGatt shadow = Shadow.extract(gatt);
        return shadow.isConnected() && !shadow.isClosed();
    }

    public int getMtu() {
        return mtu;
    }

    /** Flags, complete local name, manufacturer data: company 0x0A5D, pid (2), product type, address (6). */
    public byte[] advertisement() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer adv = ByteBuffer.allocate(62).put(new byte[]{2, 1, 6}).put((byte) (nameBytes.length + 1)).put((byte) 0x09)
                .put(nameBytes).put((byte) 13).put((byte) 0xFF).put((byte) 0x5D).put((byte) 0x0A).putShort((short) pid)
                .put((byte) productType);
        for (String part : address.split(":")) {
            adv.put((byte) Integer.parseInt(part, 16));
        }
        return adv.array();
    }

    /** The app's GATT client reached this watch: build its services and connect a moment later. */
    void attach(BluetoothGatt gatt) {
        this.gatt = gatt;
        mtu = 23;
        partial.clear();
        characteristics.clear();
        ShadowWatchGatt shadow = Shadow.extract(gatt);
        BluetoothGattService command = service(COMMAND_SERVICE);
        add(command, COMMAND_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        shadow.allowCharacteristicNotification(add(command, COMMAND_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        BluetoothGattService file = service(FILE_SERVICE);
        add(file, FILE_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        shadow.allowCharacteristicNotification(add(file, FILE_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        if (otaMode) {
            add(file, OTA_CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_READ);
        }
        BluetoothGattService info = service(DEVICE_INFO);
        add(info, FIRMWARE, BluetoothGattCharacteristic.PROPERTY_READ);
        add(info, HARDWARE, BluetoothGattCharacteristic.PROPERTY_READ);
        add(info, SOFTWARE, BluetoothGattCharacteristic.PROPERTY_READ);
        add(service(BATTERY_SERVICE), BATTERY, BluetoothGattCharacteristic.PROPERTY_READ);
        for (BluetoothGattService service : new BluetoothGattService[]{command, file, info, characteristics.get(BATTERY).getService()}) {
            shadow.addDiscoverableService(service);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!shadow.isClosed()) {
                shadow.notifyConnection(address);
            }
        });
    }

    /** The watch ends the link (out of range, switched off, restarting). */
    public void dropLink() {
        if (isConnected()) {
            ShadowWatchGatt shadow = Shadow.extract(gatt);
            shadow.notifyDisconnection(address);
        }
    }

    /**
     * Takes the smaller of the two sizes with no floor, so a request under 23 sets the MTU below
     * the ATT default, which the Bluetooth standard never allows; for example, a request of 20
     * gives 20 and leaves 17 bytes per write.
     */
    int agreeMtu(int requested) {
        mtu = Math.min(requested, maxMtu);
        return mtu;
    }

    private static BluetoothGattService service(UUID uuid) {
        return new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    }

    private BluetoothGattCharacteristic add(BluetoothGattService service, UUID uuid, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties, 0);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        service.addCharacteristic(characteristic);
        characteristics.put(uuid, characteristic);
        return characteristic;
    }

    // ---- reads ----

    byte[] read(UUID characteristic) {
        if (characteristic.equals(FIRMWARE)) {
            return (uniqueCode + "," + version).getBytes(StandardCharsets.UTF_8);
        } else if (characteristic.equals(HARDWARE)) {
            return ByteBuffer.allocate(19).put((byte) 1).put((byte) protocolVersion).putShort((short) 512).put((byte) screenShape)
                    .put((byte) resolution).put((byte) platform).put((byte) dialType).put(number(supportedFunctions, 6))
                    .put(new byte[]{1, 1, 1, 1, 1}).array();
        } else if (characteristic.equals(SOFTWARE)) {
            return ByteBuffer.allocate(21).put((byte) 1).put(number(languages, 5)).put(number(notificationApps, 3)).putInt(0x0F)
                    .putShort((short) wallets).put((byte) 0).put((byte) 2).put((byte) 1).put((byte) 0)
                    .putShort((short) dialFunctions).array();
        } else if (characteristic.equals(BATTERY)) {
            return new byte[]{(byte) battery};
        } else if (characteristic.equals(OTA_CHARACTERISTIC)) {
            return concat(new byte[]{(byte) platform, (byte) upgradeType}, (uniqueCode + "," + version).getBytes(StandardCharsets.UTF_8));
        }
        return new byte[0];
    }

    // ---- frames from the app ----

    /** One ATT write on a write characteristic. Returns false for a write the link can't carry. */
    synchronized boolean write(UUID characteristic, byte[] packet) {
        if (packet.length > mtu - 3) {
            oversizeWrites++;
            return false;
        }
        if (packet.length > 0 && (packet[0] & 0xFF) >= 0xD2 && losePacket-- == 0) {
            return true;
        }
        if (packet.length > 0 && packet[0] == (byte) 0xD3) {
            incoming.write(packet, 1, packet.length - 1);
            return true;
        }
        if (packet.length < 6) {
            return true;
        }
        int last = (packet[3] & 0xF0) >> 4, index = packet[3] & 0x0F;
        int length = Math.min(((packet[4] & 0xFF) << 8) | (packet[5] & 0xFF), packet.length - 6);
        ByteArrayOutputStream frame = partial.get(characteristic);
        if (index == 0) {
            frame = new ByteArrayOutputStream();
            frame.write(packet, 0, 6);
            partial.put(characteristic, frame);
        } else if (frame == null) {
            return true;
        }
        frame.write(packet, 6, length);
        if (index == last) {
            partial.remove(characteristic);
            byte[] whole = frame.toByteArray();
            received.add(whole);
            handle(whole[1] & 0xFF, whole[2] & 0xFF, Arrays.copyOfRange(whole, 6, whole.length));
        }
        return true;
    }

    private void handle(int group, int key, byte[] p) {
        switch (group) {
            case GROUP_BIND:
                if (key == 1) {
                    String code = new String(p, StandardCharsets.UTF_8);
                    boolean accepted = bindCode == null || bindCode.equals(code);
                    if (accepted) {
                        bindCode = code;
                    }
                    reply(group, key, accepted ? 1 : 0);
                    if (accepted) {
                        reply(GROUP_QUERY, 2, contactCapacity >> 8, contactCapacity);
                        reply(GROUP_QUERY, 4, messageMaxLength >> 8, messageMaxLength);
                        send(GROUP_DIAL, 0x81, ByteBuffer.allocate(30).put((byte) 3).put(dialCode).put((byte) 1).put((byte) 1).put((byte) 1)
                                .putShort((short) dialFunctions).putShort((short) 120).putShort((short) 120).putInt(3 * 512)
                                .putInt(dialSpaceKb).putInt(200).putInt(200).array());
                        send(GROUP_DIAL, 0x82, diyInfo());
                    }
                } else if (key == 2) {
                    bindCode = null;
                    reply(group, key);
                }
                break;
            case GROUP_SETTING:
                if (key == 2) {
                    time = unpackDateTime(p, 0);
                    timeZoneQuarters = p[4];
                } else if (key == 3) {
                    language = p[0] & 0xFF;
                } else if (key == 4) {
                    unitSystem = p[0];
                    activityLevel = p[1];
                } else if (key == 5) {
                    ByteBuffer b = ByteBuffer.wrap(p);
                    user = new int[]{b.get(), b.get(), b.getShort(), b.getShort(), b.getShort(), b.getShort(), b.getShort(), b.get(), b.get()};
                    nickName = new String(p, 14, p.length - 14, StandardCharsets.UTF_8);
                }
                reply(group, key, 0);
                break;
            case GROUP_SET_DEVICE:
                if (key == 3) {
                    maxAlarms = p[0] & 0xFF;
                    maxRings = p[1] & 0xFF;
                    alarms.clear();
                    for (int i = 0; i < (p[2] & 0xFF); i++) {
                        int[] alarm = new int[7];
                        for (int j = 0; j < 7; j++) {
                            alarm[j] = p[3 + i * 7 + j] & 0xFF;
                        }
                        alarms.add(alarm);
                    }
                } else if (SETTING_LAYOUTS.containsKey(key)) {
                    settings.put(key, unpack(p, SETTING_LAYOUTS.get(key)));
                }
                send(GROUP_SET_DEVICE, key | 0x80, setting(key));
                break;
            case GROUP_PUSH:
                push(key, p);
                reply(group, key, 0);
                break;
            case GROUP_QUERY:
                if (key == 1) {
                    reply(group, key, deviceState);
                } else if (key == 3) {
                    send(group, key | 0x80, md5(contacts).getBytes(StandardCharsets.UTF_8));
                }
                break;
            case GROUP_DIAL:
                if (key == 2) {
                    send(group, 0x82, diyInfo());
                } else if (key == 3) {
                    send(group, 8, new byte[]{(byte) (p[0] == 1 && dialSpaceKb > 0 ? 1 : 0)});
                } else if (key == 4) {
                    ByteBuffer b = ByteBuffer.wrap(p, 4, 17);
                    diyX = b.getShort();
                    diyY = b.getShort();
                    diyColor = b.getInt();
                    diyTop = b.get();
                    diyBottom = b.get();
                    diyBgMode = p[20];
                    send(group, 7, new byte[]{(byte) (diyBgMode == 1 ? 1 : 0)});
                }
                break;
            case GROUP_BIG_FILE:
                bigFile(key, p);
                break;
            case GROUP_DATA:
                data(key, p);
                break;
            case GROUP_OTA:
                ota(key, p);
                break;
            case GROUP_QR:
                if (key == 1) {
                    qrCodes.put(p[0] & 0xFF, new String(p, 1, p.length - 1, StandardCharsets.UTF_8));
                } else if (key == 2) {
                    qrCodes.remove(p[0] & 0xFF);
                }
                reply(group, key, 0);
                break;
            default:
                break;
        }
    }

    private byte[] diyInfo() {
        return ByteBuffer.allocate(19).put(diyCode).putShort((short) diyX).putShort((short) diyY).putShort((short) diyColor)
                .put((byte) diyTop).put((byte) diyBottom).put((byte) 1).put((byte) 0).putInt(0).put((byte) diyBgMode).array();
    }

    /** File channel: start (window), group checksum (next group), file checksum (keeps the file). */
    private void bigFile(int key, byte[] p) {
        byte[] got = incoming.toByteArray();
        if (key == 1) {
            fileId = p[0];
            fileSeq = p[1];
            incoming.reset();
            groupStart = 0;
            int packet = Math.min(((p[2] & 0xFF) << 8) | (p[3] & 0xFF), mtu - 3);
            int perGroup = (4096 + packet - 2) / (packet - 1);
            fileReply(key, 0, packet >> 8, packet, 0, 1, perGroup >> 8, perGroup, 0x10, 0, 0, 0);
        } else if (key == 2) {
            boolean ok = xor(got, groupStart, got.length) == p[2];
            groupStart = got.length;
            fileReply(key, ok ? 0 : 1, 0, p[0]);
        } else if (key == 3) {
            boolean ok = xor(got, 0, got.length) == p[2];
            if (ok && pendingParts != 0) {
                firmwareParts.put(fileSeq, got);
                pendingParts &= ~(1 << fileSeq);
            } else if (ok) {
                files.put(fileId, got);
                if (fileId == 1) {
                    dialCode = Arrays.copyOf(got, 4);
                    send(GROUP_DIAL, 5, dialCode);
                } else if (fileId == 3) {
                    contacts = got;
                }
            }
            fileReply(key, ok ? 0 : 2, fileId);
        } else if (key == 4) {
            restartAfterUpgrade();
        }
    }

    /** Key 1 current steps (today's hours added up); record keys: one frame a day held (or the day asked for). */
    private void data(int key, byte[] p) {
        if (key == 1) {
            int[] sum = new int[5];
            for (byte[] g : records.getOrDefault(2, new TreeMap<>()).getOrDefault(today(), new ArrayList<>())) {
                ByteBuffer b = ByteBuffer.wrap(g == null ? new byte[12] : g);
                int[] hour = {b.getShort() & 0xFFFF, b.getShort() & 0xFFFF, b.getInt(), b.getShort(), b.getShort()};
                for (int i = 0; i < 5; i++) {
                    sum[i] += hour[i];
                }
            }
            send(GROUP_DATA, 0x81, ByteBuffer.allocate(16).putInt(sum[0]).putInt(sum[1]).putInt(sum[2]).putShort((short) sum[3])
                    .putShort((short) sum[4]).array());
            return;
        }
        for (Map.Entry<Integer, List<byte[]>> day : records.getOrDefault(key, new TreeMap<>()).entrySet()) {
            if (p.length >= 2 && day.getKey() != (((p[0] & 0xFF) << 8) | (p[1] & 0xFF))) {
                continue;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(day.getKey() >> 8);
            out.write(day.getKey());
            out.write(0);
            out.write(day.getValue().size());
            for (byte[] g : day.getValue()) {
                if (g == null) {
                    g = new byte[12];
                    Arrays.fill(g, (byte) 0xFF);
                }
                out.write(g, 0, g.length);
            }
            send(GROUP_DATA, key | 0x80, out.toByteArray());
        }
    }

    private List<byte[]> day(int key, int year, int month, int day) {
        return records.computeIfAbsent(key, k -> new TreeMap<>()).computeIfAbsent(((year - 2000) << 9) | (month << 5) | day,
                k -> new ArrayList<>());
    }

    private static int today() {
        Calendar now = Calendar.getInstance();
        return ((now.get(Calendar.YEAR) - 2000) << 9) | ((now.get(Calendar.MONTH) + 1) << 5) | now.get(Calendar.DAY_OF_MONTH);
    }

    private static byte[] packDateTime(int[] t) {
        return ByteBuffer.allocate(4).putInt(((t[0] - 2000) << 26) | (t[1] << 22) | (t[2] << 17) | (t[3] << 12) | (t[4] << 6) | t[5]).array();
    }

    public void stepHour(int year, int month, int day, int hour, int steps, int distance, int kcal, int exercise, int stand) {
        List<byte[]> hours = day(2, year, month, day);
        while (hours.size() <= hour) {
            hours.add(null);
        }
        hours.set(hour, ByteBuffer.allocate(12).putShort((short) steps).putShort((short) distance).putInt(kcal).putShort((short) exercise)
                .putShort((short) stand).array());
    }

    /** Minutes: start, end, deep, light, awake. */
    public void sleep(int year, int month, int day, int start, int end, int deep, int light, int wake) {
        day(4, year, month, day).add(ByteBuffer.allocate(10).putShort((short) start).putShort((short) end).putShort((short) deep)
                .putShort((short) light).putShort((short) wake).array());
    }

    /** start and end: year, month, day, hour, minute, second; kept under the day it ended. */
    public void sport(int[] start, int[] end, int seconds, int type, int averageHr, int steps, int distance, int kcal) {
        day(6, end[0], end[1], end[2]).add(ByteBuffer.allocate(26).put(packDateTime(start)).put(packDateTime(end)).putInt(seconds)
                .put((byte) type).put((byte) averageHr).putInt(steps).putInt(distance).putInt(kcal).array());
    }

    /**
     * An 8-byte reading of record key 7 heart rate, 8 blood pressure, 9 SpO2, 10 temperature, 16 blood
     * sugar, 17 uric acid: seconds of the day, type or state, body state, two value bytes.
     */
    public void reading(int key, int year, int month, int day, int seconds, int type, int bodyState, int b6, int b7) {
        day(key, year, month, day).add(ByteBuffer.allocate(8).putInt(seconds).put((byte) type).put((byte) bodyState).put((byte) b6)
                .put((byte) b7).array());
    }

    public void lipids(int year, int month, int day, int seconds, int state, int total, int triglycerides, int hdl, int ldl) {
        day(15, year, month, day).add(ByteBuffer.allocate(14).putInt(seconds).put((byte) state).put((byte) 0).putShort((short) total)
                .putShort((short) triglycerides).putShort((short) hdl).putShort((short) ldl).array());
    }

    /**
     * Key 1 negotiation (parts offered as a mask, version name): it answers its own version and the
     * parts it wants, none unless the offer is newer. Key 3: it restarts into OTA mode.
     */
    private void ota(int key, byte[] p) {
        if (key == 1) {
            String offered = new String(p, 2, p.length - 2, StandardCharsets.UTF_8);
            if (compare(offered, version) <= 0) {
                pendingParts = 0;
            } else if (offeredVersion == null || compare(offered, offeredVersion) != 0) {
                offeredVersion = offered;
                pendingParts = ((p[0] & 0xFF) << 8) | (p[1] & 0xFF);
            }
            String[] own = version.replaceAll("[^0-9.]", "").split("\\.");
            send(GROUP_OTA, 0x81, bytes(Integer.parseInt(own[0]), Integer.parseInt(own[1]), pendingParts >> 8, pendingParts));
        } else if (key == 3) {
            reply(GROUP_OTA, key);
            otaMode = true;
            upgradeType = pendingParts;
            powerLog.add("ota mode");
            new Handler(Looper.getMainLooper()).post(this::dropLink);
        }
    }

    /** The restart the app asks for after a part: it runs the offered version once every part is in. */
    private void restartAfterUpgrade() {
        if (pendingParts == 0 && offeredVersion != null) {
            version = offeredVersion;
        }
        otaMode = false;
        powerLog.add("upgrade restart");
        new Handler(Looper.getMainLooper()).post(diesOnRestart ? this::powerOff : this::dropLink);
    }

    private static int compare(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static byte xor(byte[] data, int from, int to) {
        byte sum = 0;
        for (int i = from; i < to; i++) {
            sum ^= data[i];
        }
        return sum;
    }

    private void push(int key, byte[] p) {
        ByteBuffer b = ByteBuffer.wrap(p);
        switch (key) {
            case 2:
                sosName = text(b);
                sosNumber = text(b);
                break;
            case 5:
                calls.add(b.get() + ":" + text(b));
                break;
            case 6:
                b.position(5);
                String app = text(b), title = text(b);
                byte[] content = new byte[b.getShort() & 0xFFFF];
                b.get(content);
                messages.add(app + "|" + title + "|" + new String(content, StandardCharsets.UTF_8));
                break;
            case 7:
                finding = p[0] == 1;
                break;
            case 8:
                cameraOpen = p[0] == 1;
                break;
            case 9:
                measuringHeartRate = p[0] == 1;
                break;
            case 10:
                measuringBloodPressure = p[0] == 1;
                break;
            case 11:
                measuringBloodOxygen = p[0] == 1;
                break;
            case 12:
                measuringTemperature = p[0] == 1;
                break;
            case 13:
                powerLog.add("shutdown");
                new Handler(Looper.getMainLooper()).post(this::powerOff);
                break;
            case 14:
                powerLog.add("reboot");
                new Handler(Looper.getMainLooper()).post(this::dropLink);
                break;
            case 15:
                powerLog.add("reset");
                bindCode = null;
                alarms.clear();
                qrCodes.clear();
                new Handler(Looper.getMainLooper()).post(this::dropLink);
                break;
            default:
                break;
        }
    }

    // ---- frames the watch starts ----

    public void findPhone(boolean start) {
        event(1, start ? 1 : 0);
    }

    public void camera(boolean open) {
        event(2, open ? 1 : 0);
    }

    public void shutter() {
        event(3);
    }

    /** 5 play, 6 pause, 7 next, 8 previous. */
    public void music(int key) {
        event(key);
    }

    public void askForTime() {
        event(9);
    }

    public void askForLanguage() {
        event(10);
    }

    public void heartRateMeasured(int secondsOfDay, int bpm) {
        measurement(17, secondsOfDay, 0, 0, bpm);
    }

    public void bloodPressureMeasured(int secondsOfDay, int systolic, int diastolic) {
        measurement(18, secondsOfDay, 0, systolic, diastolic);
    }

    public void bloodOxygenMeasured(int secondsOfDay, int percent) {
        measurement(19, secondsOfDay, 0, 0, percent);
    }

    public void temperatureMeasured(int secondsOfDay, int degrees, int tenths) {
        measurement(20, secondsOfDay, 0, degrees, tenths);
    }

    /** A setting changed on the watch itself: it keeps the new values and tells the app (plain key). */
    public void changeSetting(int key, long... values) {
        settings.put(key, values);
        send(GROUP_SET_DEVICE, key, setting(key));
    }

    public void changeAlarms(List<int[]> newAlarms) {
        alarms.clear();
        alarms.addAll(newAlarms);
        send(GROUP_SET_DEVICE, 3, setting(3));
    }

    private void measurement(int key, int seconds, int type, int b6, int b7) {
        event(key, seconds >> 24, seconds >> 16, seconds >> 8, seconds, type, 0, b6, b7);
    }

    private void event(int key, int... payload) {
        send(GROUP_EVENT, key, bytes(payload));
    }

    // ---- sending ----

    private void reply(int group, int key, int... payload) {
        send(group, key | 0x80, bytes(payload));
    }

    /** Sends one frame on the command channel's notify characteristic, in fragments when it is longer than one notification. */
    public synchronized void send(int group, int key, byte[] payload) {
        send((byte) 0xD1, COMMAND_NOTIFY, group, key, payload);
    }

    private void fileReply(int key, int... payload) {
        send((byte) 0xD2, FILE_NOTIFY, GROUP_BIG_FILE, key | 0x80, bytes(payload));
    }

    /**
     * Notifies whenever the link is up and the characteristic exists, without checking that the
     * app enabled notifications on its CCCD; under the Bluetooth standard, a GATT server notifies
     * only after the client has written that descriptor.
     */
    private synchronized void send(byte head, UUID channel, int group, int key, byte[] payload) {
        BluetoothGattCharacteristic notify = characteristics.get(channel);
        if (!isConnected() || notify == null) {
            return;
        }
        int room = mtu - 3 - 6;
        int count = Math.max(1, (payload.length + room - 1) / room);
        for (int i = 0; i < count; i++) {
            int from = i * room, to = Math.min(payload.length, from + room);
            byte[] packet = new byte[6 + to - from];
            packet[0] = head;
            packet[1] = (byte) group;
            packet[2] = (byte) key;
            packet[3] = (byte) (count == 1 ? 0 : ((count - 1) << 4) | (i & 0x0F));
            packet[4] = (byte) ((to - from) >> 8);
            packet[5] = (byte) (to - from);
            System.arraycopy(payload, from, packet, 6, to - from);
            notify.setValue(packet);
            ShadowWatchGatt shadow = Shadow.extract(gatt);
            shadow.getGattCallback().onCharacteristicChanged(gatt, notify);
        }
    }

    private byte[] setting(int key) {
        if (key == 3) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(maxAlarms);
            out.write(maxRings);
            out.write(alarms.size());
            for (int[] alarm : alarms) {
                for (int v : alarm) {
                    out.write(v);
                }
            }
            return out.toByteArray();
        }
        int[] layout = SETTING_LAYOUTS.get(key);
        long[] values = settings.get(key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < layout.length; i++) {
            byte[] field = number(values[i], layout[i]);
            out.write(field, 0, field.length);
        }
        return out.toByteArray();
    }

    // ---- byte helpers ----

    private static UUID uuid16(int id) {
        return UUID.fromString(String.format("0000%04X-0000-1000-8000-00805F9B34FB", id));
    }

    private static long[] unpack(byte[] p, int[] layout) {
        long[] values = new long[layout.length];
        int offset = 0;
        for (int i = 0; i < layout.length; i++) {
            for (int j = 0; j < layout[i]; j++) {
                values[i] = values[i] << 8 | (p[offset++] & 0xFF);
            }
        }
        return values;
    }

    /** year, month, day, hour, minute, second from the 4-byte packed form. */
    static int[] unpackDateTime(byte[] p, int offset) {
        int v = ByteBuffer.wrap(p, offset, 4).getInt();
        return new int[]{2000 + (v >>> 26), (v >> 22) & 0xF, (v >> 17) & 0x1F, (v >> 12) & 0x1F, (v >> 6) & 0x3F, v & 0x3F};
    }

    private static byte[] number(long value, int width) {
        byte[] bytes = new byte[width];
        for (int i = 0; i < width; i++) {
            bytes[i] = (byte) (value >> (8 * (width - 1 - i)));
        }
        return bytes;
    }

    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    private static String text(ByteBuffer b) {
        byte[] bytes = new byte[b.get() & 0xFF];
        b.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", x & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
