package callbacks;

/** Work handed on to run later (after an ad, a download or a prompt). */
public interface Action {
    void run();
}
