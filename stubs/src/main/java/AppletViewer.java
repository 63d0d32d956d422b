/*
 * Stand-in for the applet host (a browser's Java plug-in or the JDK's appletviewer, neither of
 * which runs here). It takes what an <applet code=... width=... height=...> tag gives, creates
 * that applet from the classpath, hands it this host as its stub and context, and shows it in a
 * window of that size. Only what the applet calls does any work.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

public class AppletViewer implements AppletStub, AppletContext {

  final Applet applet;
  final URL codeBase;
  boolean active;

  // Creates the applet named by code and hands it this host; its code base is the folder
  // (or jar root) that holds its class, so that cards/... resolves next to the applet.
  public AppletViewer(String code) throws Exception {
    Class<?> type = Class.forName(code);
    applet = (Applet) type.getDeclaredConstructor().newInstance();
    codeBase = new URL(type.getResource(type.getSimpleName() + ".class"), ".");
    applet.setStub(this);
  }

  // java AppletViewer <code> <width> <height>
  public static void main(String[] args) throws Exception {
    AppletViewer host = new AppletViewer(args[0]);
    Applet applet = host.applet;
    applet.setPreferredSize(new Dimension(Integer.parseInt(args[1]), Integer.parseInt(args[2])));
    Frame frame = new Frame(args[0]);
    frame.add(applet);
    frame.pack();
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        host.active = false;
        applet.stop();
        applet.destroy();
        System.exit(0);
      }
    });
    applet.init();
    host.active = true;
    applet.start();
    frame.setVisible(true);
  }

  public boolean isActive() { return active; }
  /**
   * The document base is the code base here; a browser gives the page's own URL.
   */
  public URL getDocumentBase() { return codeBase; }
  public URL getCodeBase() { return codeBase; }
  /**
   * Always null here; a real host returns the value of a matching param tag.
   */
  public String getParameter(String name) { return null; }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) { }

  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  public AudioClip getAudioClip(URL url) { return null; }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return null; }
  public void showDocument(URL url) { }
  public void showDocument(URL url, String target) { }
  public void showStatus(String status) { }
  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return null; }
}
