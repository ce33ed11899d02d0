package backend;

/** Part of the back-end stand-in (see {@link Backend}): the endpoints of one area, registered on the server. */
public interface Area {
  void register(Backend backend);
}
