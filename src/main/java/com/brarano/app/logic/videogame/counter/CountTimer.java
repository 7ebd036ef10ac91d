/*
 * Runs a counter on an Android Handler that ticks once a second, either counting up from 0 to
 * target or down from target to 0. start posts the first tick one second later. Each run call
 * moves the value by one, reports it to the listener, and posts itself again until it reaches the
 * end point, where running becomes false. stop cancels pending ticks; reset restores the starting
 * value but does not stop or restart the ticking.
 */
package com.brarano.app.logic.videogame.counter;

import android.os.Handler;

public class CountTimer implements Countable, Runnable {
    private int value; // 用于显示计时的值
    private boolean countUp; // 若为true, 表示是计时的, false表示为读秒
    private int target; // 在计时模式下, 表示暂停倒计时并发送消息的点

    protected Handler handler;
    private boolean running;

    protected CountListener listener;

    public CountTimer(Handler handler, boolean countUp, int target, CountListener listener) {
        this.handler = handler;
        this.listener = listener;
        this.countUp = countUp;
        this.target = target;
        running = false;
        // Example: countUp=true with target=60 starts at 0 and stops after 60 ticks at 60;
        // countUp=false with target=10 starts at 10 and stops at 0.
        value = countUp? 0 : target;
    }

    @Override
    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public void start() {
        if (handler != null) {
            handler.postDelayed(this, 1000);
            running = true;
        }
    }

    @Override
    public void reset() {
        value = countUp? 0 : target;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(this);
            running = false;
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (handler != null) {
            if (countUp) value++;
            else value--;

            // Clearing queued copies before posting again leaves at most one pending tick, even if
            // start was called twice.
            handler.removeCallbacks(this);
            if (listener != null) {
                listener.onValueChanged(value);
            }
            if (countUp) {
                if (value < target) {
                    handler.postDelayed(this, 1000);
                } else {
                    running = false;
                }
            } else {
                if (value > 0){
                    handler.postDelayed(this, 1000);
                } else {
                    running = false;
                }
            }
        }
    }
}
