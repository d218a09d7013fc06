/*
 * Stand-in for the UI framework's launcher error dialog (com.ulcjava): a modal dialog owned by a
 * frame of its own, showing either a text with the stack trace as details, or a subtitle and a
 * message.
 */
package com.ulcjava.base.client.launcher;

import com.ulcjava.base.shared.internal.ThrowableUtilities;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ErrorDialog extends JDialog {

    public ErrorDialog(String title, String text, Throwable details) {
        this(title, new JLabel(text), new JScrollPane(new JTextArea(ThrowableUtilities.toString(details), 15, 60)));
    }

    public ErrorDialog(String title, String subtitle, String message) {
        this(title, new JLabel(subtitle), new JLabel(message));
    }

    private ErrorDialog(String title, JLabel heading, java.awt.Component body) {
        super(new Frame(), title, true);
        JPanel content = new JPanel(new BorderLayout(10, 10));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(heading, BorderLayout.NORTH);
        content.add(body, BorderLayout.CENTER);
        JButton close = new JButton("OK");
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(close);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        getRootPane().setDefaultButton(close);
        pack();
        setLocationRelativeTo(null);
    }
}
