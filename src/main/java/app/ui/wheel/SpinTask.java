/*
 * When run, spins a slot machine's second and third wheels in turn, reading the wheels, target
 * numbers and delay from SlotMachineView fields.
 */
package app.ui.wheel;

import android.os.Handler;

import cn.torlador.idol.modules.garrozo.wheel.SlotMachineView;

public class SpinTask implements Runnable {
    public final SlotMachineView slotMachine;

    public SpinTask(SlotMachineView slotMachine) {
        this.slotMachine = slotMachine;
    }

    @Override
    public void run() {
        // Spins the second wheel now and the third one secondWheelDelay ms later.
        this.slotMachine.spinWheel(this.slotMachine.secondWheel, this.slotMachine.secondNumber);
        // new Handler() binds to the looper of the thread running run(), so that thread needs a
        // Looper. The delay is read when this line runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SpinTask.this.slotMachine.spinWheel(SpinTask.this.slotMachine.thirdWheel, SpinTask.this.slotMachine.thirdNumber);
            }
        }, this.slotMachine.secondWheelDelay);
    }
}
