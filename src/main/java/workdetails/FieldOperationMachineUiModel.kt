package workdetails

/**
 * One machine row of an operation's details, emitted by operationdetails2.FieldOperationMachineModelsBuilder
 * (which builds it with no values).
 */
class FieldOperationMachineUiModel
