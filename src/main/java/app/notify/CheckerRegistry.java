/*
 * Keeps one process-wide registry that creates notifier instances by reflection and caches them by
 * name. On a cache miss, getChecker joins the optional prefix to the name, loads that class, calls
 * its no-argument constructor and stores the result. Load and instantiation failures are logged,
 * yield null and cache nothing, so a later call with the same name tries again.
 */
package app.notify;

import android.util.Log;

import com.vallelia.cleaner.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 检查器注册表
 * <p>
 * 该类负责管理和提供检查器实例，通过单例模式确保整个应用范围内的检查器注册表只有一个实例
 */
public class CheckerRegistry {
    /**
     * Created lazily by getInstance and never reset afterwards.
     */
    private static CheckerRegistry instance;
    // 使用ConcurrentHashMap来存储检查器实例，以保证线程安全
    private Map<String, BaseNotifier> checkers = new ConcurrentHashMap<>();

    private CheckerRegistry() {
    }

    /**
     * 根据类名和包名前缀构建类名
     *
     * @param className     类名
     * @param packagePrefix 包名前缀，如果不为null，则会构建完整的类名
     * @return 根据参数构建的类名
     */
    private String buildClassName(String className, String packagePrefix) {
        // With a null prefix the name is used unchanged; otherwise the prefix, a decoded separator
        // and the name are concatenated.
        if (packagePrefix != null) {
            className = packagePrefix + StringDecoder.decode("") + className;
        }
        return className;
    }

    /**
     * 获取CheckerRegistry的单例实例
     *
     * @return CheckerRegistry的单例实例
     */
    public static CheckerRegistry getInstance() {
        // Checks once without the lock and again inside it, so only callers racing on the first
        // creation synchronize.
        if (instance == null) {
            synchronized (CheckerRegistry.class) {
                if (instance == null) {
                    instance = new CheckerRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 根据类名和包名前缀获取检查器实例
     *
     * @param packageName   检查器类名，同时作为缓存键
     * @param packagePrefix 包名前缀，用于构建完整的类名
     * @return 返回对应的检查器实例，如果找不到，则返回null
     */
    public BaseNotifier getChecker(String packageName, String packagePrefix) {
        // The key is the unprefixed name, so the same name with a different prefix returns
        // whichever instance was cached first.
        BaseNotifier notifier = checkers.get(packageName);
        if (notifier == null) {
            try {
                // 构建完整的类名
                String fullClassName = buildClassName(packageName, packagePrefix);
                // 如果完整的类名不为null，则尝试加载并实例化该类
                if (fullClassName != null) {
                    // The class needs an accessible no-argument constructor, and an instance that
                    // is not a BaseNotifier makes the cast throw out of this method.
                    notifier = (BaseNotifier) Class.forName(fullClassName).newInstance();
                    // 将实例化的检查器存入注册表
                    checkers.put(packageName, notifier);
                }
            } catch (ClassNotFoundException e) {
                // 日志记录类加载失败的错误
                Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
            } catch (IllegalAccessException e) {
                // 日志记录非法访问的错误
                Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
                return null;
            } catch (InstantiationException e) {
                // 日志记录实例化失败的错误
                Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
                return null;
            }
        }
        // Null here after a class-not-found failure, because that handler logs without returning.
        return notifier;
    }

}
