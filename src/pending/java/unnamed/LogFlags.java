package unnamed;

/** 旗帜来控制日志。 */
public abstract class LogFlags {

    /** Flag 来指定库是否应该写入自己的日志到 logcat. */
    public static final ElementType2 DO_NOT_LOG_TO_LOGCAT_FLAG =
            new ElementType2("do_not_log_to_logcat", Boolean.class, false, false);

}
