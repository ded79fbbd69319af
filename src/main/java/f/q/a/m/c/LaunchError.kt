package f.q.a.m.c

/** Why the launch failed. */
class LaunchError(val error: Throwable)
