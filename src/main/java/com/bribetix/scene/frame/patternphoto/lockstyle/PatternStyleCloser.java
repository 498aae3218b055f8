package com.bribetix.scene.frame.patternphoto.lockstyle;

class PatternStyleCloser implements Runnable {
    final PatternStyleSaver task;

    PatternStyleCloser(PatternStyleSaver task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.setResult(-1, this.task.activity.getIntent());
        this.task.activity.finish();
    }
}
