/*
 * Gathers thirteen data view models behind one object and wires each of them to the same
 * RepositoryManager. The constructor calls every getter once, so each child exists and holds the
 * repository before any caller can reach it. Each getter creates its child lazily with a
 * double-checked lock on this object. Later calls return that same instance.
 */
package com.talvofen.kernel.mutual.viewmodel;

import com.talvofen.base.BaseViewModel;
import com.talvofen.kernel.mutual.repository.RepositoryManager;
import com.talvofen.kernel.mutual.viewmodel.db.DeviceInfoViewModel;

import viewmodel.BloodLipidsViewModel;
import viewmodel.BloodSugarViewModel;
import app.viewmodel.ContactViewModel;
import app.viewmodel.ExerciseViewModel;
import app.viewmodel.HistoryViewModel;
import app.viewmodel.RecordViewModel;
import app.viewmodel.SocialViewModel;
import app.viewmodel.SportDbViewModel;
import app.viewmodel.SportViewModel;
import app.viewmodel.TodayStepViewModel;
import app.viewmodel.WeightViewModel;

public class SqDataViewModel extends BaseViewModel {

    /**
     * This same manager is handed to every child view model, so all of them share one set of
     * repositories.
     */
    public final RepositoryManager repository;

    /**
     * Going through the getters rather than using new here means each child is created by the same
     * code path any later caller uses. Because every field starts null, each getter builds a fresh
     * child at this point, and setRepository runs exactly once for each child.
     */
    public SqDataViewModel(RepositoryManager repository) {
        this.repository = repository;
        getDeviceInfoViewModel().setRepository(repository);
        getRecordViewModel().setRepository(repository);
        getHistoryViewModel().setRepository(repository);
        getSportDbViewModel().setRepository(repository);
        getSportViewModel().setRepository(repository);
        getSocialViewModel().setRepository(repository);
        getTodayStepViewModel().setRepository(repository);
        getContactViewModel().setRepository(repository);
        getBloodLipidsViewModel().setRepository(repository);
        getBloodSugarViewModel().setRepository(repository);
        getSportTrackViewModel().setRepository(repository);
        getWeightViewModel().setRepository(repository);
        getExerciseViewModel().setRepository(repository);
    }

    /**
     * The fields are public and are not final, so code outside this class can replace a child
     * after construction. A replaced child would not have received setRepository from the
     * constructor.
     */
    public DeviceInfoViewModel deviceInfoViewModel;
    public RecordViewModel recordViewModel;
    public HistoryViewModel historyViewModel;
    public SportDbViewModel sportDbViewModel;
    public SportViewModel sportViewModel;
    public SocialViewModel socialViewModel;
    public TodayStepViewModel todayStepViewModel;
    public ContactViewModel contactViewModel;
    public BloodLipidsViewModel bloodLipidsViewModel;
    public BloodSugarViewModel bloodSugarViewModel;
    /**
     * Has the same SportViewModel type as sportViewModel but holds its own separate instance,
     * created in getSportTrackViewModel. State set on one is not seen by the other.
     */
    public SportViewModel sportTrackViewModel;
    public WeightViewModel weightViewModel;
    public ExerciseViewModel exerciseViewModel;

    /**
     * Every getter below uses the same pattern: check without the lock, lock on this view model,
     * check again, and create only if still null. Two threads calling a getter at once therefore
     * end up with the same child object.
     */
    public BloodLipidsViewModel getBloodLipidsViewModel() {
        if (bloodLipidsViewModel == null) {
            synchronized (this) {
                if (bloodLipidsViewModel == null) bloodLipidsViewModel = new BloodLipidsViewModel();
            }
        }
        return bloodLipidsViewModel;
    }

    public BloodSugarViewModel getBloodSugarViewModel() {
        if (bloodSugarViewModel == null) {
            synchronized (this) {
                if (bloodSugarViewModel == null) bloodSugarViewModel = new BloodSugarViewModel();
            }
        }
        return bloodSugarViewModel;
    }

    public ContactViewModel getContactViewModel() {
        if (contactViewModel == null) {
            synchronized (this) {
                if (contactViewModel == null) contactViewModel = new ContactViewModel();
            }
        }
        return contactViewModel;
    }

    public ExerciseViewModel getExerciseViewModel() {
        if (exerciseViewModel == null) {
            synchronized (this) {
                if (exerciseViewModel == null) exerciseViewModel = new ExerciseViewModel();
            }
        }
        return exerciseViewModel;
    }

    public DeviceInfoViewModel getDeviceInfoViewModel() {
        if (deviceInfoViewModel == null) {
            synchronized (this) {
                if (deviceInfoViewModel == null) deviceInfoViewModel = new DeviceInfoViewModel();
            }
        }
        return deviceInfoViewModel;
    }

    public RecordViewModel getRecordViewModel() {
        if (recordViewModel == null) {
            synchronized (this) {
                if (recordViewModel == null) recordViewModel = new RecordViewModel();
            }
        }
        return recordViewModel;
    }

    public HistoryViewModel getHistoryViewModel() {
        if (historyViewModel == null) {
            synchronized (this) {
                if (historyViewModel == null) historyViewModel = new HistoryViewModel();
            }
        }
        return historyViewModel;
    }

    public SportViewModel getSportViewModel() {
        if (sportViewModel == null) {
            synchronized (this) {
                if (sportViewModel == null) sportViewModel = new SportViewModel();
            }
        }
        return sportViewModel;
    }

    public SportDbViewModel getSportDbViewModel() {
        if (sportDbViewModel == null) {
            synchronized (this) {
                if (sportDbViewModel == null) sportDbViewModel = new SportDbViewModel();
            }
        }
        return sportDbViewModel;
    }

    public SocialViewModel getSocialViewModel() {
        if (socialViewModel == null) {
            synchronized (this) {
                if (socialViewModel == null) socialViewModel = new SocialViewModel();
            }
        }
        return socialViewModel;
    }

    public TodayStepViewModel getTodayStepViewModel() {
        if (todayStepViewModel == null) {
            synchronized (this) {
                if (todayStepViewModel == null) todayStepViewModel = new TodayStepViewModel();
            }
        }
        return todayStepViewModel;
    }

    /**
     * Builds a second SportViewModel rather than returning sportViewModel. Callers of
     * getSportViewModel and getSportTrackViewModel get different objects even though the type
     * matches.
     */
    public SportViewModel getSportTrackViewModel() {
        if (sportTrackViewModel == null) {
            synchronized (this) {
                if (sportTrackViewModel == null) sportTrackViewModel = new SportViewModel();
            }
        }
        return sportTrackViewModel;
    }

    /**
     * Last of the thirteen lazily built children; like the others, the constructor has already
     * created it and given it the repository.
     */
    public WeightViewModel getWeightViewModel() {
        if (weightViewModel == null) {
            synchronized (this) {
                if (weightViewModel == null) weightViewModel = new WeightViewModel();
            }
        }
        return weightViewModel;
    }
}
