/*
 * Declares the app's Room database of sixteen entity tables at schema version 1 and hands out one
 * lazily built instance per process. setContext must be called before getInstance, which returns
 * null while no context is stored; the first successful call builds the database under a class
 * lock, and later calls reuse it. The builder enables main-thread queries, so Room does not reject
 * DAO calls made from the UI thread.
 */
package com.talvofen.db

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.talvofen.db.dao.BloodLipidsDao
import com.talvofen.db.dao.BloodSugarDao
import com.talvofen.db.dao.ContactDao
import com.talvofen.db.dao.DeviceDao
import com.talvofen.db.dao.DeviceInfoDao
import com.talvofen.db.dao.DeviceRenderingsDao
import com.talvofen.db.dao.RecordDao
import com.talvofen.db.dao.SleepRecordDao
import com.talvofen.db.dao.SportDao
import com.talvofen.db.dao.SportTrackDao
import com.talvofen.db.dao.StepRecordDao
import com.talvofen.db.dao.TodayStepDao
import com.talvofen.db.dao.UricAcidDao
import com.talvofen.db.dao.WeightDaySummaryDao
import com.talvofen.db.dao.WeightDetailDao
import com.talvofen.db.dao.WeightTargetDao
import com.talvofen.db.entity.BloodLipidsEntity
import com.talvofen.db.entity.BloodSugarEntity
import com.talvofen.db.entity.ContactEntity
import com.talvofen.db.entity.DeviceEntity
import com.talvofen.db.entity.DeviceInfoEntity
import com.talvofen.db.entity.DeviceRenderingsEntity
import com.talvofen.db.entity.RecordEntity
import com.talvofen.db.entity.SleepRecordEntity
import com.talvofen.db.entity.SportEntity
import com.talvofen.db.entity.SportTrackEntity
import com.talvofen.db.entity.StepRecordEntity
import com.talvofen.db.entity.TodayStepEntity
import com.talvofen.db.entity.UricAcidEntity
import com.talvofen.db.entity.WeightDaySummaryEntity
import com.talvofen.db.entity.WeightDetailEntity
import com.talvofen.db.entity.WeightTargetEntity

/**
 * StaticFieldLeak is suppressed because the companion keeps a Context in a static field;
 * exportSchema is false, so Room writes no schema file for migrations to be checked against.
 */
@SuppressLint("StaticFieldLeak")
@Database(
    entities = [DeviceInfoEntity::class, SportEntity::class, RecordEntity::class,
        SleepRecordEntity::class, StepRecordEntity::class, SportTrackEntity::class, TodayStepEntity::class,
        ContactEntity::class, DeviceRenderingsEntity::class, BloodLipidsEntity::class,
        BloodSugarEntity::class, UricAcidEntity::class, WeightDetailEntity::class, WeightDaySummaryEntity::class, WeightTargetEntity::class,
        DeviceEntity::class

    ], version = AppDataBase.VERSION_CODE, exportSchema = false)
/**
 * Room generates the concrete subclass; each abstract getter returns the generated DAO for its
 * group of entity tables.
 */
abstract class AppDataBase : RoomDatabase() {
    abstract fun deviceInfoDao(): DeviceInfoDao

    abstract fun sportDao(): SportDao
    abstract fun recordDao(): RecordDao
    abstract fun sleepRecordDao(): SleepRecordDao
    abstract fun stepRecordDao(): StepRecordDao
    abstract fun sportTrackDao(): SportTrackDao
    abstract fun contactDao(): ContactDao

    abstract fun deviceDao(): DeviceDao

    abstract fun todayStepsDao(): TodayStepDao

    abstract fun deviceRenderingsDao(): DeviceRenderingsDao

    //血脂
    abstract fun bloodFatDao(): BloodLipidsDao

    //血糖
    abstract fun bloodSugarDao(): BloodSugarDao

    //尿酸
    abstract fun uricAcidDao(): UricAcidDao
    abstract fun weightDetailDao(): WeightDetailDao
    abstract fun weightDaySummaryDao(): WeightDaySummaryDao
    abstract fun weightDao(): WeightTargetDao

    companion object {
        /**
         * Raising this needs a Migration added to the builder, since the builder here sets no
         * destructive fallback and Room then fails to open a database stored at the older version.
         */
        const val VERSION_CODE = 1
        private const val DATA_BASE_NAME = "imewear"
        @Volatile
        private var mAppDataBase: AppDataBase? = null
        /**
         * Not volatile; because getInstance checks this first, setContext(null) makes getInstance
         * return null even after the database has been built.
         */
        private var mContext: Context? = null

        @JvmStatic
        fun getInstance(): AppDataBase? {
            if (mContext == null) {
                return null
            }
            if (mAppDataBase == null) {
                synchronized(AppDataBase::class.java) {
                    if (mAppDataBase == null) mAppDataBase = Room.databaseBuilder(
                        mContext!!, AppDataBase::class.java, DATA_BASE_NAME
                    ).allowMainThreadQueries().build()
                }
            }
            return mAppDataBase
        }

        @JvmStatic
        fun setContext(context: Context?) {
            mContext = context
        }
    }
}
