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
        // Spins the first wheel now and the second one secondWheelDelay ms later.
        this.slotMachine.spinWheel(this.slotMachine.firstWheel, this.slotMachine.firstTarget);
        // new Handler() needs a looper on the thread that runs this task.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SpinTask.this.slotMachine.spinWheel(SpinTask.this.slotMachine.secondWheel, SpinTask.this.slotMachine.secondTarget);
            }
        }, this.slotMachine.secondWheelDelay);
    }
}
