// Stand-in for an enum of the Yandex Pay SDK (package renamed to enums), served by no registry:
// the values its payment data names.
package enums

enum class CardNetwork { AMEX, DISCOVER, JCB, MASTERCARD, MAESTRO, VISAELECTRON, VISA, MIR, UNIONPAY, UZCARD, HUMOCARD, UNKNOWN, UNDEFINED }
