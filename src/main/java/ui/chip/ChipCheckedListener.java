package ui.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import checkable.CheckedChangeCallback;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Chip chip = this.chip;
        // The r callback is notified before the q listener. Each one is skipped when it is null.
        CheckedChangeCallback<Chip> internalListener = chip.r;
        if (internalListener != null) {
            internalListener.notifyCheckedChanged();
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.q;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
