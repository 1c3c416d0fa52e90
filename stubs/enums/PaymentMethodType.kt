// Stand-in for an enum of the Yandex Pay SDK (package renamed to enums), served by no registry:
// the values its payment data names.
package enums

enum class PaymentMethodType { CARD, SPLIT, SBP }
