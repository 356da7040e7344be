/*
 * Draws each CheckableItem cell of a JList by filling one reused panel, with a check box on the
 * left, the name with its icon in the centre and the status icon on the right, from the item on
 * every call.
 */
package com.hp.gps.view.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Draws a CheckableItem of a list: a check box showing whether the
 * item is chosen, the item's icon and name, and the icon of its
 * validation status.
 */
class CheckRenderer extends JPanel implements ListCellRenderer {
    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";

    private JCheckBox checkBox = new JCheckBox();
    private JLabel nameLabel = new JLabel();
    private JLabel errorLabel = new JLabel();
    private BorderLayout borderLayout1 = new BorderLayout();

    /**
     * Creates the renderer.
     */
    CheckRenderer() {
        setLayout(borderLayout1);
        // The check box and status label are not opaque, so the panel background set per cell
        // (selection or list colour) shows behind them.
        checkBox.setOpaque(false);
        errorLabel.setOpaque(false);
        add(checkBox, BorderLayout.WEST);
        add(nameLabel, BorderLayout.CENTER);
        add(errorLabel, BorderLayout.EAST);
    }

    /**
     * The same panel serves every cell, so each call resets all values and colours, or the
     * previous item's state would remain.
     */
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        // Every list value must be a CheckableItem; any other value makes this cast throw.
        CheckableItem item = (CheckableItem) value;
        checkBox.setSelected(item.isSelected());
        nameLabel.setIcon(item.getIcon());
        nameLabel.setText(item.toString());
        errorLabel.setIcon(item.getErrorIcon());
        // Only the name label takes the list's selection foreground.
        if (isSelected) {
            setBackground(list.getSelectionBackground());
            nameLabel.setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            nameLabel.setForeground(list.getForeground());
        }
        setEnabled(list.isEnabled());
        nameLabel.setFont(list.getFont());
        return this;
    }
}
