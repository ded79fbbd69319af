package f.q.a.m.d

/** The home tab's events; naming it is all its caller does. */
object TabEvents
