// Stand-in for the DiscreteSeekBar library's progress listener, which no registry serves.
package org.adw.library.widgets.discreteseekbar;

public interface h {
    /** Progress changed. */
    void a(DiscreteSeekBar seekBar, int value, boolean fromUser);

    /** Start of a touch drag. */
    void a(DiscreteSeekBar seekBar);

    /** End of a touch drag. */
    void b(DiscreteSeekBar seekBar);
}
