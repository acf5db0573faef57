/*
 * Reads the screen size from the default toolkit, and enables or disables a component together
 * with everything nested in it, children first.
 */
package com.braterel.util.general;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class HosUITool {

    public static Dimension getScreenSize() {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension scrnsize = toolkit.getScreenSize();
        return scrnsize;
    }

    public static void setEnableUI(Component component, boolean isEnable) {
        for (Component c : component instanceof Container ? ((Container) component).getComponents() : new Component[]{}) {
            setEnableUI(c, isEnable);
        }
        for (Component c : component instanceof JPanel ? ((JPanel) component).getComponents() : new Component[]{}) {
            setEnableUI(c, isEnable);
        }
        // Runs after the children were set, so a scroll pane's bars stay enabled even when
        // isEnable is false; the pane itself follows isEnable on the next line.
        if (component instanceof JScrollPane) {
            ((JScrollPane) component).setEnabled(true);
            ((JScrollPane) component).getHorizontalScrollBar().setEnabled(true);
            ((JScrollPane) component).getVerticalScrollBar().setEnabled(true);
        }
        component.setEnabled(isEnable);
    }
}
