/*
 * Diagnostic event whose toString appends its problem, or no_problem when getProblem returns null,
 * as it does here.
 */
package unnamed;

public abstract class NetworkStatusBase extends AbstractDiagnosticEvent {

  public Extras getProblem() {
    return null;
  }

  @Override
  public String toString() {
    String problem = getProblem() == null ? "no_problem" : String.valueOf(getProblem());
    return StringConcat.of(baseDescription(), " networkStatus: ", problem);
  }

}
