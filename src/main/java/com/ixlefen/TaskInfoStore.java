package com.ixlefen;

import android.util.SparseArray;

/** The per-task records of a download listener, by task id, made by its factory. */
public class TaskInfoStore<T extends TaskInfoStore.TaskInfoHolder> {

    /** A per-task record that learns the download's blocks once they are known. */
    public interface TaskInfoHolder {
        int getId();

        void bindBlockInfo(DownloadBlockInfo info);
    }

    /** Makes the record of a task. */
    public interface Factory<T> {
        T createInfo(int id);
    }

    public interface InfoFactory<T> extends Factory<T> {
    }

    /** Makes a record by another name. */
    public interface TaskInfoFactory<T> {
        T create(int id);
    }

    public final Factory<T> factory;
    private final SparseArray<T> infos = new SparseArray<>();

    public TaskInfoStore(Factory<T> factory) {
        this.factory = factory;
    }

    /** The task's record, or null while it is not tracked. */
    public synchronized T get(DownloadTask3 task, int id) {
        return infos.get(id);
    }

    /** The task's record, made and tracked when there is none, bound to info. */
    public synchronized T getOrCreate(DownloadTask3 task, DownloadBlockInfo info) {
        int id = task.getId();
        T record = infos.get(id);
        if (record == null) {
            record = factory.createInfo(id);
            infos.put(id, record);
        }
        record.bindBlockInfo(info);
        return record;
    }

    /** Ends the tracking of the task: its record, or a new unbound one when there was none. */
    public synchronized T find(DownloadTask3 task, int id) {
        T record = infos.get(id);
        infos.remove(id);
        return record != null ? record : factory.createInfo(id);
    }
}
