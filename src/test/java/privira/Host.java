package privira;

import org.microemu.app.Headless;

// Starts Privira once per test JVM in the headless emulator, as the README's headless command does.
final class Host {
    private static Window window;

    static synchronized Window start() throws InterruptedException {
        if (window == null) {
            Headless.main(new String[] {"--appclassloader", "system", "privira.Privira"});
            for (int i = 0; i < 100 && window == null; i++) {
                Thread.sleep(50);
                if (Privira.display != null && Privira.display.getCurrent() instanceof Window)
                    window = (Window) Privira.display.getCurrent();
            }
        }
        return window;
    }

    // Display.setCurrent is queued in the emulator; a serial call runs after it.
    static void settle() throws InterruptedException {
        final Object done = new Object();
        synchronized (done) {
            Privira.display.callSerially(new Runnable() {
                public void run() {
                    synchronized (done) { done.notifyAll(); }
                }
            });
            done.wait(5000);
        }
    }

    static UIHandler handler() throws InterruptedException {
        return (UIHandler) start().listener;
    }
}
