package com.ixlefen;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TaskSchedulerTest {

    @Test
    public void aTaskHearsItFinishedOnlyAfterItRan() {
        List<String> steps = new ArrayList<>();
        class Task extends BaseTask implements TaggedRunnable {
            @Override public void run() { steps.add("run"); }
            @Override public String taskKey() { return "task"; }
            @Override public void onFinish() { steps.add("finish"); }
        }
        List<Runnable> queued = new ArrayList<>();
        new TaskScheduler(false, queued::add).submit(new Task());
        assertEquals(Arrays.asList(), steps);
        queued.get(0).run();
        assertEquals(Arrays.asList("run", "finish"), steps);
    }
}
