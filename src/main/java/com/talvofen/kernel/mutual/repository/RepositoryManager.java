/*
 * Gives the app one shared RepositoryManager, which builds each of its fourteen data repositories
 * only when its getter is first called and then hands back that same object every time. Both
 * levels use the same pattern: check for null without locking, lock, then check again before
 * creating. Repositories therefore cost nothing until a screen asks for them. A later getter call
 * returns the cached instance rather than building a new one.
 */
package com.talvofen.kernel.mutual.repository;

import app.data.BloodLipidsRepository;
import app.data.BloodSugarRepository;
import app.data.ContactRepository;
import app.data.DeviceInfoRepository;
import app.data.DeviceRenderingsRepository;
import app.data.DeviceRepository;
import app.data.RecordRepository;
import app.data.SleepRecordRepository;
import app.data.SportRepository;
import app.data.SportTrackRepository;
import app.data.StepRecordRepository;
import app.data.TodayStepRepository;
import app.data.UricAcidRepository;
import app.data.WeightRepository;

public class RepositoryManager {

    /**
     * Declared volatile so that a thread reading it outside the lock in getInstance sees a fully
     * built object and never a half-built one.
     */
    public static volatile RepositoryManager sRepositoryManager;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating their own instance: the first
     * creates it, and the second finds it set and reuses it.
     */
    public static RepositoryManager getInstance() {
        if (sRepositoryManager == null) {
            synchronized (RepositoryManager.class) {
                if (sRepositoryManager == null) sRepositoryManager = new RepositoryManager();
            }
        }
        return sRepositoryManager;
    }

    /**
     * Private, so Kotlin's property syntax (settingsRepo, weatherRepo, ...) reaches the getters, which create
     * the repository on first use. Each getter below is tied to the field it reads, and that field's name
     * need not match its type.
     */
    private BloodLipidsRepository weatherRepo;
    private BloodSugarRepository messageRepo;
    private ContactRepository sportRepo;
    private DeviceRepository cacheRepo;
    private DeviceInfoRepository settingsRepo;
    private DeviceRenderingsRepository alarmRepo;
    private RecordRepository userRepo;
    private SleepRecordRepository healthRepo;
    private SportRepository sleepRepo;
    private SportTrackRepository dialRepo;
    private StepRecordRepository deviceRepo;
    private TodayStepRepository fileRepo;
    private UricAcidRepository otaRepo;
    private WeightRepository logRepo;

    /**
     * Every repository getter below follows this shape: check the field, lock on this manager,
     * check again, create, then return. A repeated call returns the same object, and the only way
     * to reset a field is to assign it directly.
     */
    public BloodLipidsRepository getWeatherRepo() {
        if (weatherRepo == null) {
            synchronized (this) {
                if (weatherRepo == null) weatherRepo = new BloodLipidsRepository();
            }
        }
        return weatherRepo;
    }

    public BloodSugarRepository getMessageRepo() {
        if (messageRepo == null) {
            synchronized (this) {
                if (messageRepo == null) messageRepo = new BloodSugarRepository();
            }
        }
        return messageRepo;
    }

    public ContactRepository getSportRepo() {
        if (sportRepo == null) {
            synchronized (this) {
                if (sportRepo == null) sportRepo = new ContactRepository();
            }
        }
        return sportRepo;
    }

    public DeviceRepository getCacheRepo() {
        if (cacheRepo == null) {
            synchronized (this) {
                if (cacheRepo == null) cacheRepo = new DeviceRepository();
            }
        }
        return cacheRepo;
    }

    public DeviceInfoRepository getSettingsRepo() {
        if (settingsRepo == null) {
            synchronized (this) {
                if (settingsRepo == null) settingsRepo = new DeviceInfoRepository();
            }
        }
        return settingsRepo;
    }

    /**
     * Returns the DeviceRenderingsRepository stored in alarmRepo, not the DeviceRepository in
     * cacheRepo and not the field named deviceRepo.
     */
    public DeviceRenderingsRepository getDeviceRepo() {
        if (alarmRepo == null) {
            synchronized (this) {
                if (alarmRepo == null) alarmRepo = new DeviceRenderingsRepository();
            }
        }
        return alarmRepo;
    }

    public RecordRepository getUserRepo() {
        if (userRepo == null) {
            synchronized (this) {
                if (userRepo == null) userRepo = new RecordRepository();
            }
        }
        return userRepo;
    }

    public SleepRecordRepository getHealthRepo() {
        if (healthRepo == null) {
            synchronized (this) {
                if (healthRepo == null) healthRepo = new SleepRecordRepository();
            }
        }
        return healthRepo;
    }

    public SportRepository getSleepRepo() {
        if (sleepRepo == null) {
            synchronized (this) {
                if (sleepRepo == null) sleepRepo = new SportRepository();
            }
        }
        return sleepRepo;
    }

    public SportTrackRepository getDialRepo() {
        if (dialRepo == null) {
            synchronized (this) {
                if (dialRepo == null) dialRepo = new SportTrackRepository();
            }
        }
        return dialRepo;
    }

    /**
     * Returns the StepRecordRepository stored in the field named deviceRepo; the field named
     * otaRepo is read by getAlarmRepo.
     */
    public StepRecordRepository getOtaRepo() {
        if (deviceRepo == null) {
            synchronized (this) {
                if (deviceRepo == null) deviceRepo = new StepRecordRepository();
            }
        }
        return deviceRepo;
    }

    public TodayStepRepository getFileRepo() {
        if (fileRepo == null) {
            synchronized (this) {
                if (fileRepo == null) fileRepo = new TodayStepRepository();
            }
        }
        return fileRepo;
    }

    /**
     * Returns the UricAcidRepository stored in otaRepo, so getAlarmRepo and the alarmRepo field
     * refer to different repositories.
     */
    public UricAcidRepository getAlarmRepo() {
        if (otaRepo == null) {
            synchronized (this) {
                if (otaRepo == null) otaRepo = new UricAcidRepository();
            }
        }
        return otaRepo;
    }

    /**
     * Returns the WeightRepository held in logRepo, created on first call like the others.
     */
    public WeightRepository getLogRepo() {
        if (logRepo == null) {
            synchronized (this) {
                if (logRepo == null) logRepo = new WeightRepository();
            }
        }
        return logRepo;
    }
}
