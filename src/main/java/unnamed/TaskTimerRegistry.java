/*
 * Keeps one ElapsedTimer per task param string and forwards lifecycle calls to it. register must
 * run first. It splits the param on a delimiter, takes a time limit from the first token that
 * carries a prefix, and stores a fresh timer under the whole param. Every other method finds that
 * timer by exact key and calls one ElapsedTimer setter, so callers must pass the same string they
 * registered.
 */
package unnamed;

import com.obraren.app.StringCipher;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Static registry of ElapsedTimer objects keyed by the full param string. It is a plain HashMap
 * shared across callers, so all access should happen on one thread.
 */
public class TaskTimerRegistry {

    /**
     * The class never removes entries, so a timer stays here until its param is registered again.
     */
    private static Map<String, ElapsedTimer> tasks = new HashMap<>();

    /**
     * 解析任务参数中的超时时间，并记录到内部容器
     *
     * @param param 任务参数
     */
    public static void register(String param) {
        ElapsedTimer elapsedTimer = new ElapsedTimer();
        // The false flag means delimiters are never returned as tokens.
        StringTokenizer stringTokenizer = new StringTokenizer(param, StringCipher.encrypt("DhM="), false);
        // Stays 0 when no token carries the prefix, so a param without one still gets a timer,
        // with a limit of 0.
        long timeOutInMs = 0;
        while (stringTokenizer.hasMoreTokens()) {
            String abCase = stringTokenizer.nextToken();
            if (abCase != null) {
                try {
                    // The first token with this prefix decides the limit. replace strips every
                    // occurrence of the prefix in the token, not only the leading one.
                    if (abCase.startsWith(StringCipher.encrypt("Q1EE"))) {
                        // Writing the prefix as P: tokens "a" and "P1500" give a limit of 1500,
                        // and "P-5" gives -5. "P15x0", or a number past Long.MAX_VALUE, makes
                        // parseLong throw, which sets 0 and ends the scan even if a later token is
                        // valid.
                        timeOutInMs = Long.parseLong(abCase.replace(StringCipher.encrypt("Q1EE"), ""));
                        break;
                    }
                } catch (Exception e) {
                    timeOutInMs = 0;
                    break;
                }
            }
        }
        elapsedTimer.setDurationLimit(timeOutInMs);
        // Registering the same param again replaces its timer and discards any times already
        // recorded.
        tasks.put(param, elapsedTimer);
    }

    /**
     * Each task method below does nothing for an unregistered key. The key must equal the
     * registered param exactly.
     */
    public static void startTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setLastActiveTime();
        }
    }

    /**
     * This table, not the names, decides which setter each wrapper calls. For example, muteTask
     * calls setResumeTime, unmuteTask calls setRecordTime and rewindTask calls setPauseTime, so
     * check it before changing either side.
     */
    public static void muteTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setResumeTime();
        }
    }

    public static void unmuteTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setRecordTime();
        }
    }

    public static void pauseTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setPauseStartTime();
        }
    }

    public static void resumeTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setStartTime();
        }
    }

    public static void stopTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setStopTime();
        }
    }

    public static void releaseTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setPollTime();
        }
    }


    public static void reloadTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setBackgroundTime();
        }
    }

    public static void refreshTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setEndTime();
        }
    }

    public static void finishTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setLastTime();
        }
    }

    public static void loadTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setLaunchTime();
        }
    }

    public static void showTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setBeginTime();
        }
    }

    public static void hideTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setNowTime();
        }
    }

    public static void dismissTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setOffsetTime();
        }
    }

    /**
     * Returns null when the key was never registered.
     */
    public static ElapsedTimer getTask(String taskKey) {
        // Returns the stored timer itself, so changes made through it show up in every later task
        // call on that key.
        ElapsedTimer element = tasks.get(taskKey);
        return element;
    }

    public static void skipTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setForegroundTime();
        }
    }

    public static void rewindTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setPauseTime();
        }
    }

    public static void replayTask(String taskKey) {
        ElapsedTimer element = tasks.get(taskKey);
        if (element != null) {
            element.setRunStartTime();
        }
    }
}
