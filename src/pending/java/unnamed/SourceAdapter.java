/*
 * Thin wrapper that hands a proto message to its base wrapper.
 */
package unnamed;

public final class SourceAdapter extends BaseWrapper {

  public SourceAdapter(ProtoMessage protoMessage) {
    super(protoMessage);
  }

}
