package zw.config;

/**
 * Stand-in for the push service's config (see zw.service.ServiceController): the current one is
 * the default, as no pushed config reaches this tree.
 */
public class ServiceConfig {
    public static ServiceConfig current = new ServiceConfig();
}
