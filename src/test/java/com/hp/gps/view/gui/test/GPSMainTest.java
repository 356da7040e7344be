/*
 * JUnit test case that builds a GPSMain in setUp and then checks the showing GPSExplore window it
 * is expected to open. The window must have seven menus in its menu bar and a Help tool bar button
 * that shares its Action with the Help menu item, both found through the SPBmenuConstants indices.
 */
package com.hp.gps.view.gui.test;

import com.hp.gps.view.gui.GPSExplore;
import com.hp.gps.view.gui.GPSMain;
import com.hp.gps.view.gui.actions.SPBmenuConstants;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import junit.framework.TestCase;

public class GPSMainTest extends TestCase {
  GPSMain gpsmain = null;

  public GPSMainTest(String name) {
    super(name);
  }

  /**
   * Creates a new instance of GPSMain.
   */
  public GPSMain createInstance() throws Exception {
    return new GPSMain();
  }

  protected void setUp() throws Exception {
    super.setUp();
    this.gpsmain = this.createInstance();
  }

  protected void tearDown() throws Exception {
    this.gpsmain = null;
    super.tearDown();
  }

  /**
   * The main window shows its seven menus, and the Help button at the
   * place of the tool bar given in SPBmenuConstants.
   */
  public void testMain() throws Exception {
    // The window is reached through the list of all frames, not through gpsmain; if more than one
    // showing GPSExplore exists, the last one in the array is used.
    Frame[] frames = Frame.getFrames();
    GPSExplore explore = null;
    for (int i = 0; i < frames.length; i++) {
      if (frames[i] instanceof GPSExplore && frames[i].isShowing()) {
        explore = (GPSExplore) frames[i];
      }
    }
    assertNotNull(explore);
    JMenuBar menuBar = explore.getJMenuBar();
    assertEquals(7, menuBar.getMenuCount());
    JToolBar toolBar = null;
    // Only direct children of the content pane are searched, and the last JToolBar found is used.
    Component[] parts = explore.getContentPane().getComponents();
    for (int i = 0; i < parts.length; i++) {
      if (parts[i] instanceof JToolBar) {
        toolBar = (JToolBar) parts[i];
      }
    }
    JButton help = (JButton) toolBar.getComponentAtIndex(SPBmenuConstants.HELP_BUTTON);
    // assertSame checks identity, so the menu item and the button must hold the very same Action
    // instance, not merely equal ones.
    assertSame(menuBar.getMenu(SPBmenuConstants.HELP_MENU_LOCATION)
               .getItem(SPBmenuConstants.SPB_HELP).getAction(), help.getAction());
  }

  public void testVault() throws Exception {
  }

  public static void main(String[] args) {
    junit.textui.TestRunner.run (
        gpsMainTestClass == null ?
        gpsMainTestClass =
        loadClass("com.hp.gps.view.gui.test.GPSMainTest") : gpsMainTestClass
        );
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

  static Class gpsMainTestClass;

}
