package backend;

import java.util.List;

/** Part of the back-end stand-in (see {@link Backend}): every area the server serves. Add yours here. */
final class Areas {
  private Areas() {}

  static final List<Area> ALL = List.of(
      new UserArea(),
      new SystemArea(),
      new PublicArea(),
      new FileArea(),
      new OrderArea(),
      new SynergyArea(),
      new DriveArea(),
      new LeadArea(),
      new OpportunityArea(),
      new CustomerArea(),
      new MailArea(),
      new OverviewArea(),
      new MessageArea(),
      new MailCustomerArea(),
      new MailSendArea());
}
